package com.lanrobex.sdk;

import android.view.View;

/** A view that shows a document and owns the controller for it. */
public interface DocumentView {
	View asView();

	void destroy();

	DocumentViewController getController();
}
