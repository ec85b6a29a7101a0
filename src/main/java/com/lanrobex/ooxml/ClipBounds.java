package com.lanrobex.ooxml;

import android.graphics.Rect;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The region of a clip record (RegionData): its bounds and its rectangles. */
public class ClipBounds {
	public Rect bounds;
	public java.util.List<Rect> rects;

	public ClipBounds(DataSource in) throws IOException {
		in.readInt(); // header size, 32
		in.readInt(); // RDH_RECTANGLES
		int count = in.readInt();
		in.readInt(); // size of the rectangles
		bounds = in.readRect();
		rects = new ArrayList<Rect>(count);
		for (int i = 0; i < count; i++) {
			rects.add(in.readRect());
		}
	}
}
