/*
 * Reads a type-1336 record: a polygon count, then one point count per polygon, then each polygon's
 * points. The counts and polygons are stored in the PolyRecord fields.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;

import java.io.IOException;

public final class PolyPolygonRecord extends PolyRecord {

	public PolyPolygonRecord() {
		super(1336);
	}

	@Override
	public final void read(DataSource dataSource, int size) throws IOException {
		int polyCount = dataSource.readUInt16();
		// A count above size / 4 is rejected before any array is sized from it; size 40 allows at
		// most 10.
		if (polyCount < 0 || polyCount > size / 4) {
			throw new IOException("Invalid polygon count: " + polyCount);
		}
		int[] counts = new int[polyCount];
		Point[][] polygons = new Point[polyCount][];
		for (int i = 0; i < polyCount; ++i) {
			counts[i] = dataSource.readUInt16();
			if (counts[i] < 0 || counts[i] > size) {
				throw new IOException("Invalid point count: " + counts[i]);
			}
			polygons[i] = new Point[counts[i]];
		}
		for (int j = 0; j < polyCount; ++j) {
			polygons[j] = dataSource.readShortPoints(counts[j]);
		}
		this.counts = counts;
		this.polygons = polygons;
	}
}
