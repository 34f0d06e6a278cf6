package org.belrarix.empresi.mobile.model.dt;

/**
 * A video attached to an outbreak.
 */
public class Video {
	/** Name of the file inside the video directory. */
	public String fileName;
	public String description;

	public Video() {
	}
}
