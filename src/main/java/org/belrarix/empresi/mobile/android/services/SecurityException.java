/*
 * Unchecked exception with a fixed message about rejected credentials or unauthorized users.
 */
package org.belrarix.empresi.mobile.android.services;

public class SecurityException extends RuntimeException{
	
	public SecurityException(){
		super("Wrong UserId/Password or unauthorized user. Please check your settings.");
	}
}
