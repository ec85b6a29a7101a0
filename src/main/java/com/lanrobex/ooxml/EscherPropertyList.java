package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The options (properties) of an OfficeArt shape, by property id (0x0004 rotation, 0x0181 fill
 * colour, ...): simple values and arrays, kept in id order. Not the Word {@link PropertyList}.
 */
public class EscherPropertyList extends OfficeArtRecord {
	private final TreeMap<Integer, Object> properties = new TreeMap<Integer, Object>();
	private final TreeMap<Integer, byte[]> complexData = new TreeMap<Integer, byte[]>();

	public EscherPropertyList() {
		recordType = (short) 0xF00B;
	}

	public void add(IntProperty2 property) {
		properties.put(Integer.valueOf(property.getId()), property);
	}

	public void add(ArrayCommand property) {
		properties.put(Integer.valueOf(property.getId()), property);
	}

	public void put(int id, Object property) {
		properties.put(id, property);
	}

	/** Adds or replaces the simple property with the same id. */
	public void put(IntProperty2 property) {
		properties.put(Integer.valueOf(property.getId()), property);
	}

	/** The property with this id, or null. */
	public Object get(int id) {
		return properties.get(id);
	}

	/** The simple property with this id, or null. */
	@SuppressWarnings("unchecked")
	public <T> T getProperty(int id) {
		return (T) properties.get(id);
	}

	/** The properties in id order. */
	public List<Object> getProperties() {
		return new ArrayList<Object>(properties.values());
	}

	/** Puts the properties in id order, as the record stores them (they are always kept so). */
	public void sort() {
	}

	/**
	 * Reads the OPT record at {@code offset}: {@code instance} entries of a 2-byte id (bit 14: the
	 * value is a blip index, bit 15: complex) and a 4-byte value, then the data of the complex ones
	 * in the same order (each value is its length).
	 */
	@Override
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int bodyLength = readHeader(data, offset);
		int count = (options & 0xFFFF) >>> 4;
		int entry = offset + 8;
		int complexPos = entry + count * 6;
		int end = offset + 8 + bodyLength;
		for (int i = 0; i < count; i++, entry += 6) {
			int idFlags = ByteReader.readUShort(data, entry);
			int value = ByteReader.readInt(data, entry + 2);
			short id = (short) (idFlags & 0x3FFF);
			if ((idFlags & 0x8000) != 0) {
				int n = Math.max(0, Math.min(value, end - complexPos));
				byte[] bytes = new byte[n];
				System.arraycopy(data, complexPos, bytes, 0, n);
				complexData.put(Integer.valueOf(id), bytes);
				properties.put(Integer.valueOf(id), ArrayCommand.read(id, (idFlags & 0x4000) != 0, bytes));
				complexPos += n;
			} else {
				properties.put(Integer.valueOf(id), new DoubleProperty(id, (idFlags & 0x4000) != 0, value));
			}
		}
		return 8 + bodyLength;
	}

	/** Sets the header (property count, length) before the record is written. */
	public void finish() {
		int complex = 0;
		for (Object property : properties.values()) {
			if (property instanceof ArrayCommand) {
				complex += ((ArrayCommand) property).toByteArray().length;
			}
		}
		options = (short) (properties.size() << 4 | 3);
		length = properties.size() * 6 + complex;
	}

	@Override
	public int write(byte[] data, int offset) {
		finish();
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, length);
		int entry = offset + 8;
		int complexPos = entry + properties.size() * 6;
		for (Object property : properties.values()) {
			if (property instanceof ArrayCommand) {
				ArrayCommand array = (ArrayCommand) property;
				byte[] bytes = array.toByteArray();
				ByteReader.writeShort(data, entry, (short) (array.getId() | 0x8000 | (array.isBlipId() ? 0x4000 : 0)));
				ByteReader.writeInt(data, entry + 2, bytes.length);
				System.arraycopy(bytes, 0, data, complexPos, bytes.length);
				complexPos += bytes.length;
			} else {
				IntProperty2 simple = (IntProperty2) property;
				ByteReader.writeShort(data, entry, (short) (simple.getId() | (simple.isBlipId() ? 0x4000 : 0)));
				ByteReader.writeInt(data, entry + 2, simple.getValue());
			}
			entry += 6;
		}
		return 8 + length;
	}

	@Override
	public int getSize() {
		finish();
		return 8 + length;
	}

	/** pVertices: the points of a custom geometry. */
	public byte[] getVertices() {
		return complexData.get(0x0145);
	}

	public byte[] getPathBytes() {
		return getVertices();
	}

	/** pSegmentInfo: the path commands of a custom geometry. */
	public byte[] getSegmentInfo() {
		return complexData.get(0x0146);
	}

	public byte[] getPathInfo() {
		return getSegmentInfo();
	}

	public byte[] getGeometryData() {
		return getSegmentInfo();
	}

	/** pGuides: the formulas of a custom geometry. */
	public byte[] getGuides() {
		return complexData.get(0x0156);
	}

	/** gtextUNICODE: the text of a WordArt shape, UTF-16LE. */
	public byte[] getTextBytes() {
		return complexData.get(0x00C0);
	}
}
