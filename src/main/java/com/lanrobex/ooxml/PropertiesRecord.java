/*
 * A record with an 8-byte header whose body is one ShortPropertySet. It can be read from a byte
 * array and written out with its length computed on output.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PropertiesRecord extends PptRecord {
	private ShortPropertySet properties;

	public PropertiesRecord() {
		recordOptions = 0;
		recordType = 4006;
		properties = new ShortPropertySet();
	}

	public PropertiesRecord(byte[] data, int offset, int size) {
		readHeader(data, offset);
		size = this.recordLength;
		properties = new ShortPropertySet(data, offset + 8);
	}

	public final ShortPropertySet getProperties() {
		return properties;
	}

	@Override
	public final void write(OutputStream out) throws IOException {
		ByteArrayOutputStream byteout = new ByteArrayOutputStream();
		LittleEndianIO.writeInt16(recordOptions, byteout);
		LittleEndianIO.writeInt16(recordType, byteout);
		// Four zero bytes hold the length slot until the body size is known. With the default set
		// the body is 30 bytes, so 38 are written and the slot holds 30.
		byteout.write(new byte[4]);
		if (properties != null) {
			properties.write(byteout);
		}
		byte[] result = byteout.toByteArray();
		// fill in the record length after the 8-byte header
		LittleEndianIO.writeInt32At(result, 4, result.length - 8);
		out.write(result);
	}

}
