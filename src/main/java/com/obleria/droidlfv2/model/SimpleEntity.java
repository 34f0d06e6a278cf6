package com.obleria.droidlfv2.model;

/**
 * One reference-list row: an entity id and its description in the chosen language. A null id
 * marks the optional leading "no selection" item of a combo.
 */
public class SimpleEntity {
	public String id;
	public String description;

	/**
	 * Both fields stay null until assigned, as set by this no-argument constructor.
	 */
	public SimpleEntity() {

	}

	public SimpleEntity(String id, String description) {
		this.id = id;
		this.description = description;
	}
}
