/*
 * Path record that moves the pen to a point: readFrom fills origin from the data source, and
 * applyToPath then starts a new sub-path there, so readFrom must run before applyToPath or
 * toString.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class MovePathCommand extends EnumValue {

	protected Point origin;

	public MovePathCommand() {
		super(27);
	}

	@Override
	public final void applyToPath(BitmapRenderer renderer) {
		// With no active path, the pending path is stroked on its own and the new path takes the
		// renderer's fill type; otherwise the pending path is appended and the new one keeps the
		// default fill type of a new Path.
		if (!renderer.isPathActive()) {
			Path path0 = renderer.getCurrentPath();
			if (path0 != null) {
				renderer.stroke(path0);
			}
			Path path1 = new Path();
			path1.setFillType(renderer.getFillType());
			path1.moveTo((float) origin.x, (float) origin.y);
			renderer.setCurrentPath(path1);
		} else {
			Path path0 = renderer.getCurrentPath();
			if (path0 != null) {
				renderer.appendPath(path0);
			}
			Path path1 = new Path();
			path1.moveTo((float) origin.x, (float) origin.y);
			renderer.setCurrentPath(path1);
		}
	}

	@Override
	public void readFrom(DataSource dataSource, int instance)
			throws IOException {
		if (value == 0x0214) {
			// META_MOVETO: y, then x, 16 bits each.
			int y = dataSource.readInt16();
			origin = new Point(dataSource.readInt16(), y);
		} else {
			origin = dataSource.readPointUpdated();
		}
	}

	@Override
	public String toString() {
		return super.toString() + "  " + origin.toString();
	}

	/** The record of that type: META_MOVETO (0x0214). */
	public MovePathCommand(int code) {
		super(code);
	}

}
