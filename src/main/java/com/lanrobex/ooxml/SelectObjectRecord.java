package com.lanrobex.ooxml;

import android.util.Log;

import java.io.IOException;

/**
 * Record that selects a previously created graphics object, or a stock
 * object, into the renderer.
 * 
 */
public class SelectObjectRecord extends EnumValue {

	protected int index;

	public SelectObjectRecord() {
		super(37);
	}

	/** The record of that type: META_SELECTOBJECT (0x012D), whose index is 16 bits. */
	public SelectObjectRecord(int type) {
		super(type);
	}

	@Override
	public final void play(BitmapRenderer r) {

		MetafileObject o = null;
		StockId stockObject = StockId.fromValue(index);
		if (index >= 0) {
			o = r.getObject(index);
		} else {
			o = StockObjects.getStockObject(stockObject);
		}

		if (o == null)
			Log.w("RENDER",
					"SELECT OBJECT: o is null, index:" + index
							+ " Stock object: "
							+ (stockObject == null ? "null" : stockObject.name()));

		if (o != null) {
			o.apply(r);
		}

	}

	@Override
	public void read(DataSource dataSource, int len) throws IOException {
		this.index = value == 0x012D ? dataSource.readUnsignedShort() : dataSource.readInt();
	}

	@Override
	public String toString() {
		StockId stockObject = StockId.fromValue(index);
		String s = super.toString() + " index: " + index;
		s += " Stock object: "
				+ (stockObject == null ? "null" : stockObject.name());
		return s;
	}
}
