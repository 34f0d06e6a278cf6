/*
 * Declares two no-argument methods, bindToModel and bindToUI, for implementers to define.
 */
package com.obleria.droidlfv2.binding;

public interface BindableActivity {
	void bindToModel();
	void bindToUI();
}
