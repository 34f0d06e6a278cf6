/*
 * Holds one DatabaseManager in a static field shared process-wide; getDatbaseManager returns null
 * until register has been called.
 */
package com.obleria.droidlfv2.application;

import com.obleria.droidlfv2.persistence.DatabaseManager;

public class DatabaseApplication {
	private static DatabaseManager dbInstance;
	
	public static void register(DatabaseManager db){
		dbInstance = db;
	}
	
	public static DatabaseManager getDatbaseManager(){
		return dbInstance;
	}
}
