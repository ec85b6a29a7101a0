package com.lanrobex.ooxml;

import android.graphics.Path;
import android.util.Log;

import java.io.IOException;

/**
 * Record that closes the current path. It leaves path mode and hands the current figure on as the
 * completed path.
 */
public final class PathEndOp extends EnumValue {

	public PathEndOp() {
		super(60);
	}
	
	@Override
	public final void read(DataSource data, int recsize) throws IOException {
	}

	@Override
	public final void execute(BitmapRenderer renderer) {
		renderer.setInPath(false);
		if (null != renderer.getPath()) {
			if (null != renderer.getPath() && null != renderer.getCurrentFigure()) {
				renderer.setCompletedPath(renderer.getCurrentFigure());
				renderer.setPath((Path)null);
			}
		} else {
			// Without a path only a warning is logged. The in-path flag has already been cleared.
			Log.e("MFWARN", "path is null");
		}
	}

}
