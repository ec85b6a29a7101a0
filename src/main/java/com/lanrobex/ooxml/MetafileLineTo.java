package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

import java.io.IOException;

public class MetafileLineTo extends EnumValue {

	protected Point point;
	
	/**
	 * The version argument is ignored, and only the record id differs from the no-argument
	 * constructor.
	 */
	public MetafileLineTo(int version) {
		super(531);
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
		point = source.readPointUpdated();
	}
	
	@Override
	public String toString() {		
		// point is set only by readParams.
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}
}
