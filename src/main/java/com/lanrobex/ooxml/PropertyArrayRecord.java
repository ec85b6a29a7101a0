/*
 * A record whose body after the 8-byte header is a run of PropertyEntry items. It is parsed from a
 * byte array and written back with its length recomputed; addItem appends items to records built
 * in code.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PropertyArrayRecord extends PptRecord {

	public PropertyArrayRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		List<PropertyEntry> items = new ArrayList<PropertyEntry>();
		size = this.recordLength;
		int ptr = offset + 8;
		int read = 0;
		// Parses entries back to back until the bytes consumed reach the header's length; a length
		// of 0 gives an empty array.
		while (read < size) {
			PropertyEntry item = new PropertyEntry();
			int nread = item.parse(data, ptr);
			read += nread;
			ptr += nread;
			items.add(item);
		}
		this.items = items.toArray(new PropertyEntry[items.size()]);
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		ByteArrayOutputStream byteout = new ByteArrayOutputStream();
		LittleEndianIO.writeInt16(recordOptions, byteout);
		LittleEndianIO.writeInt16(recordType, byteout);
		byteout.write(new byte[4]);
		if (this.items != null && items.length > 0) {
			for (int i = 0; i != items.length; i++) {
				items[i].write(byteout);
			}
		}
		byte[] result = byteout.toByteArray();
		// fill in the record length after the 8-byte header
		LittleEndianIO.writeInt32At(result, 4, result.length - 8);
		out.write(result);
	}

	public PropertyArrayRecord() {
		recordOptions = 0;
		recordType = 0x0FAA;
		items = new PropertyEntry[0];
	}

	public final void addItem(PropertyEntry item) {
		if (items == null) {
			items = new PropertyEntry[1];
			items[0] = item;
		} else {
			// Each append copies into an array one slot longer; a null array is started with a
			// single slot.
			PropertyEntry[] newItems = new PropertyEntry[items.length + 1];
			System.arraycopy(items, 0, newItems, 0, items.length);
			newItems[items.length] = item;
			items = newItems;
		}
	}

	private PropertyEntry[] items;

}
