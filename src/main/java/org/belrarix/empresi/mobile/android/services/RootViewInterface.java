/*
 * Lets a component hand out its root View through one method.
 */
package org.belrarix.empresi.mobile.android.services;

import android.view.View;

public interface RootViewInterface {

	View getRootView();
}
