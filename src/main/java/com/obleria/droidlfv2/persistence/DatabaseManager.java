/*
 * Opens an SQLite database through a nested SQLiteOpenHelper, which builds the schema from an SQL
 * script in the app's assets. The constructor connects at once, and each query method calls open
 * first, so the manager reconnects after close. Entity lookups pick a description column by
 * language, and app settings come back as a map keyed by column name.
 */
package com.obleria.droidlfv2.persistence;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obleria.droidlfv2.model.SimpleEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class DatabaseManager {
	protected static final String TAG = DatabaseManager.class.getName();
	
    /**
     * Creates or upgrades the database under the given name and version. dbVersion is kept so the
     * manager can report it.
     */
    private static class DBHelper  extends SQLiteOpenHelper {
    	private static final String TAG = DBHelper.class.getName();
    	private int dbVersion;
    	private Context context;

		public DBHelper(Context context, String dbname, int dbVersion) {
			super(context, dbname, null, dbVersion);
			this.dbVersion = dbVersion;
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG, "creating database "+db.getPath());
			AssetManager am = context.getResources().getAssets();
			InputStream s = null;
			try {
				// The script is read from the APK's assets. An IOException is only logged, so
				// statements already run stay applied and the helper goes on as if creation had
				// finished.
				s=am.open("db/createdb_edit.sql");
				BufferedReader br = new BufferedReader(new InputStreamReader(s));
				String line;
				// one statement per line; blank and comment lines are skipped
				while ((line=br.readLine())!=null) {
					if (line.trim().equals("") || line.startsWith("//") || line.startsWith("--"))
						continue;
					db.execSQL(line);
				}
			} catch (IOException e) {
				Log.e(TAG, e.getMessage());
			} finally {
				try {
					if (s != null) s.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
			Log.i(TAG, "Upgrading database....");
			// Runs the whole creation script again on the existing database, whatever the old and
			// new versions are.
			onCreate(db);
		}
    	
    }
	protected DBHelper helper;
	protected SQLiteDatabase db;
	
	public DatabaseManager(Context context, String dbname, int dbVersion) {
		Log.i(TAG, "new DatabaseManager(...)");
		this.helper = new DBHelper(context, dbname, dbVersion);
		// Opening here makes the helper run onCreate or onUpgrade during construction rather than
		// at the first query.
		db = helper.getWritableDatabase();
	}
	
	public void open() {
		if (this.db==null) this.db = helper.getWritableDatabase();
	}
	
	public void close() {
		if (db!=null) db.close();
		// Setting null marks the connection as closed, which lets open reconnect later.
		db=null;
		Log.i(TAG, "Database closed.");
	}
	
	public Cursor execSQL(String sql, String[] args) {
		open();
		// The caller owns the returned cursor and must close it.
		return db.rawQuery(sql, args);
	}

	
	public Cursor findAllEntities(String entity, String lang) {
		open();
		String language = "en";
		// Only "fr" and "es" change the column. Any other code, such as "de", falls back to
		// English, so only three column names ever reach the SQL. lang must not be null.
		if (!lang.equals("en")) {
			if (lang.equals("fr"))
				language = "fr";
			else if (lang.equals("es"))
				language = "es";
		}
		String sql = "select id,description_"+language+" from dlf_entity where " +
				"entity=? order by idx_order, lower(description_"+language+");";
		return db.rawQuery(sql, new String[] {entity});
	}
	
	public SimpleEntity[] findAllEntitiesAsArray(String entity, String lang) {
		open();
		String language = "en";
		if (!lang.equals("en")) {
			if (lang.equals("fr"))
				language = "fr";
			else if (lang.equals("es"))
				language = "es";
		}
		String sql = "select id,description_"+language+" from dlf_entity where " +
				"entity=? order by idx_order, lower(description_"+language+");";
		Cursor cur = db.rawQuery(sql, new String[] {entity});
		// Each row is stored at its cursor position, so the array follows the query order. A query
		// with no rows gives an empty array.
		SimpleEntity[] simpleEntities = new SimpleEntity[cur.getCount()];
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			simpleEntities[cur.getPosition()] = new SimpleEntity(cur.getString(0), cur.getString(1));
			cur.moveToNext();
		}
		cur.close();
		return simpleEntities;
	}
	
	public String getEntityDescription(String entity, String id, String nullValue, String lang) {
		// A null id returns nullValue without touching the database. A missing row also gives
		// nullValue.
		if (id==null) return nullValue;
		open();
		String language = "en";
		if (!lang.equals("en")) {
			if (lang.equals("fr"))
				language = "fr";
			else if (lang.equals("es"))
				language = "es";
		}
		String sql = "select description_"+language+" from dlf_entity " +
				"where entity=? and id=?;";
		Cursor cur = db.rawQuery(sql, new String[] {entity, id});
		String ret = nullValue;
		if (cur.moveToFirst()) ret = cur.getString(0);
		cur.close();
		
		return ret;
	}
	
	public Map<String, String> getAppSettingsMap() {
		Map<String, String> map = new HashMap<String, String>();
		open();
		String sql = "select user_id, password, app_root, sms_gateway, force_sms, " +
				"app_version, db_version, is_initialized, is_pilot, country_name, " +
				"role, id_pilot, full_name from dlf_app_settings;";
		Cursor cur = db.rawQuery(sql, null);
		// Only the first row is read, and an empty table yields an empty map.
		if (cur.moveToFirst()) {
			map.put("user_id", cur.getString(0));
			map.put("password", cur.getString(1));
			map.put("app_root", cur.getString(2));
			map.put("sms_gateway", cur.getString(3));
			map.put("force_sms", cur.getString(4));
			map.put("app_version", cur.getString(5));
			map.put("db_version", cur.getString(6));
			map.put("is_initialized", cur.getString(7));
			map.put("is_pilot", cur.getString(8));
			map.put("country_name", cur.getString(9));
			map.put("role", cur.getString(10));
			map.put("id_pilot", cur.getString(11));
			map.put("full_name", cur.getString(12));
		}
		cur.close();
		return map;
	}
	
	/**
	 * Returns the database version.
	 */	
	public int getDatabaseVersion() {
		// This is the version given to the constructor, not a value read from the database file.
		return helper.dbVersion;
	}
	


	/**
	 * Returns the actual SQLite db
	 */
	public SQLiteDatabase getSqlDb() {
		open();
		return db;
	}
}
