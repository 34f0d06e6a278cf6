package org.belrarix.empresi.mobile.android.services;

import com.obleria.droidlfv2.utils.FileUtils;

import java.io.File;

import org.belrarix.empresi.mobile.android.application.App;

/**
 * Resolves app-specific directories on external storage by type name.
 */
public final class FileService {

    public static final String TMPFILE_PATH = "tmp"; 
	public static final String DATABASE_PATH = "database";
    public static final String CONFIG_PATH = "config";

	public static File getTempFile(String name) {
		File tmpDir = getDirAsFile(TMPFILE_PATH);
		return  new File(tmpDir, name);
	}
	
	public static String getDir(String type) {
		// getExternalFilesDir returns null when external storage is unavailable, and internal
		// storage is used instead.
		File dir = App.getInstance().getExternalFilesDir(type);
		if (dir == null) {
			dir = new File(App.getInstance().getFilesDir(), type);
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/";
	}

	public static File getDirAsFile(String dir) {
		return  new File(getDir(dir));
	}
	
	public static void cleanTempDir() {
		File tmpDir = getDirAsFile(TMPFILE_PATH);
		// Removes the temp directory's contents, including attachments written by
		// downloadAttachments.
		FileUtils.cleanDirectory(tmpDir);
	}
}
