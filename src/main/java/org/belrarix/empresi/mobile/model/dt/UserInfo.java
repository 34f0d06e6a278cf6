package org.belrarix.empresi.mobile.model.dt;

/**
 * The user who entered the outbreak.
 */
public class UserInfo {
	/** URL-encoded full name. */
	public String fullName;

	public UserInfo() {
	}
}
