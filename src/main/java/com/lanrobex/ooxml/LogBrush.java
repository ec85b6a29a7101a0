/*
 * Describes a metafile fill brush. read pulls a style, a colour and a hatch value from a
 * DataSource in that order. applyTo turns them into an Android Paint and hands it to the renderer
 * as its fill.
 */
package com.lanrobex.ooxml;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;

public class LogBrush implements MetafileObject {
	
	protected BrushStyle style;
	protected int color;
	protected int hatch;
	private Paint paint;
	
	public LogBrush() {
		
	}
	
	public LogBrush(BrushStyle style, int color, int hatch) {
		this.style = style;
		this.color = color;
		this.hatch = hatch;
	}
	
	@Override
	public final void applyTo(BitmapRenderer renderer) {
		// A new Paint is built on every call, so each renderer call receives its own object.
		paint = new Paint();
		if (style == BrushStyle.BS_SOLID) {
			paint.setColor(color);
		} else if (style == BrushStyle.BS_NULL){
			paint.setAlpha(0);
		} else {
			Log.w("RENDER", "Color not supported!!!");
            paint.setColor(Color.RED);
		}
		renderer.setFillPaint(paint);
	}
	
	public void read(DataSource in) throws IOException {
		int style = in.readUnsignedShort();
		this.style = BrushStyle.fromValue(style);
		// An unrecognised style value is logged and treated as solid, so applyTo still fills with
		// the colour that was read.
		if (this.style == null) {
			android.util.Log.w("main", "unknown brush style: " + style);
			this.style = BrushStyle.BS_SOLID;
		}
		color = in.readInt();
		hatch = in.readUnsignedShort();
	}
	
	@Override
	public String toString() {
		return "LogBrushEx color "
				+ String.format("%1$h", color)
				+ " style "
				+ style;
	}
}
