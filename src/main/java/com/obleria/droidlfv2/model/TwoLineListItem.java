package com.obleria.droidlfv2.model;

/**
 * Simple Model class to populate a simple two-line list item in a list view.
 */
public class TwoLineListItem {
	/**
	 * Defaults to empty strings so list adapters never see null.
	 */
	public String textLine1="";
	public String textLine2="";
}
