package org.belrarix.empresi.mobile.model.dt;

/**
 * A photo attached to an outbreak.
 */
public class Photo {
	/** Name of the file; downloaded attachments are stored under this name in the temp directory. */
	public String fileName;
	public String description;

	public Photo() {
	}
}
