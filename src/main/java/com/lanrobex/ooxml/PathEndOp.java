/*
 * A record with no payload: read consumes nothing. execute ends path recording on the renderer
 * and, when a clip path exists and a current path exists, calls appendPath with the current path
 * and then clears it.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.util.Log;

import java.io.IOException;

public final class PathEndOp extends EnumValue {

	public PathEndOp() {
		super(60);
	}
	
	@Override
	public final void read(DataSource data, int recsize) throws IOException {
	}

	@Override
	public final void execute(BitmapRenderer renderer) {
		// Path recording is turned off before the clip path check, so it ends even when there is
		// no clip path.
		renderer.setPathActive(false);
		if (null != renderer.getClipPath()) {
			if (null != renderer.getClipPath() && null != renderer.getCurrentPath()) {
				renderer.appendPath(renderer.getCurrentPath());
				renderer.setCurrentPath(null);
			}
		} else {
			Log.e("MFWARN", "path is null");
		}
	}

}
