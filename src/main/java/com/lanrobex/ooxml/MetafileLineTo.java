package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import java.io.IOException;

public class MetafileLineTo extends EnumValue {

	protected Point point;
	
	/** The record of that type: META_LINETO (0x0213); the no-argument one is EMR_LINETO. */
	public MetafileLineTo(int type) {
		super(type);
	}
	
	public MetafileLineTo() {
		super(54);
	}
	
	@Override
	public final void execute(BitmapRenderer graphics) {
		// Outside an active path, any existing path is extended to the point and drawn. A new path
		// starting at the point then becomes current, so the next segment continues from here.
		if (graphics.isPathActive()) {
			if (graphics.getCurrentPath() == null) {
				graphics.setCurrentPath(new Path());
			}
			graphics.getCurrentPath().lineTo(point.x, point.y);
		} else {
			if (graphics.getCurrentPath() == null) {
				Log.w("MFWARN",
						"file corrupted? lineTo cannot be displayed");
			} else {
				graphics.getCurrentPath().lineTo(point.x, point.y);
				graphics.stroke(graphics.getCurrentPath());
			}
			Path path = new Path();
			path.moveTo(point.x, point.y);					
			graphics.setCurrentPath(path);
		}
	}

	@Override
	public void readParams(DataSource source, int length) throws IOException {
		if (value == 0x0213) {
			// META_LINETO: y, then x, 16 bits each.
			int y = source.readInt16();
			point = new Point(source.readInt16(), y);
		} else {
			point = source.readPointUpdated();
		}
	}
	
	@Override
	public String toString() {		
		// point is set only by readParams.
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}
}
