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
		// Outside an active path, any existing path is extended to the point. A new path starting
		// at the point is then pushed, so the next segment continues from here.
		if (graphics.isPathActive()) {
			if (graphics.getPath() == null) {
				graphics.pushPath(new Path());
			}
			graphics.getPath().lineTo(point.x, point.y);
		} else {
			if (graphics.getPath() == null) {
				Log.w("MFWARN",
						"file corrupted? lineTo cannot be displayed");
			} else {
				graphics.getPath().lineTo(point.x, point.y);
				graphics.setPath(graphics.getPath());				
			}
			Path path = new Path();
			path.moveTo(point.x, point.y);					
			graphics.pushPath(path);
		}
	}

	@Override
	public void readParams(DataSource source, int length) throws IOException {
		point = source.readPoint();
	}
	
	@Override
	public String toString() {		
		// point is set only by readParams.
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}
}
