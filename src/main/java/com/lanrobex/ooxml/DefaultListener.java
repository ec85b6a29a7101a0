/*
 * A progress callback that ignores every update and supplies no text.
 */
package com.lanrobex.ooxml;

public class DefaultListener implements ProgressCallback {

	@Override
	public String getText() {
		return null;
	}

	@Override
	public void setProgress(int progress) {
	}

}
