package com.obleria.droidlfv2.model;

/**
 * Simple model class for a sample item in the test step.
 */
public class TestSampleListItem extends TwoLineListItem {
	/**
	 * Defaults to empty strings so list adapters never see null.
	 */
	public String textLine3="";
	public String textLine4="";
	public String textLine5="";
}
