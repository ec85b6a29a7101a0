package com.lanrobex.ooxml;

import java.util.ArrayList;

/**
 * A complex OfficeArt shape property that holds an array (IMsoArray): element count, allocated
 * count, element size, then the elements.
 */
public class ArrayCommand {
	/** Whether the array holds no element. */
	public boolean empty;
	private final short id;
	private final boolean blipId;
	private int count;
	private int elementCount;
	private int elementSize;
	private final ArrayList<byte[]> elements = new ArrayList<byte[]>();
	/** The data as read, until an element is set. */
	private byte[] raw;

	/** headerSize is the size of the array header, 6. */
	public ArrayCommand(short id, boolean blipId, int headerSize) {
		this.id = id;
		this.blipId = blipId;
		this.empty = true;
	}
	/** Reads the array from a complex property's data. */
	public static ArrayCommand read(short id, boolean blipId, byte[] data) {
		ArrayCommand array = new ArrayCommand(id, blipId, 6);
		array.raw = data;
		if (data.length >= 6) {
			array.count = ByteReader.readUShort(data, 0);
			array.elementCount = ByteReader.readUShort(data, 2);
			int size = ByteReader.readUShort(data, 4);
			// 0xFFF0 stands for elements of 4 bytes
			array.elementSize = size == 0xFFF0 ? 4 : size;
			for (int i = 0, pos = 6; i < array.count && array.elementSize > 0 && pos + array.elementSize <= data.length; i++, pos += array.elementSize) {
				byte[] element = new byte[array.elementSize];
				System.arraycopy(data, pos, element, 0, element.length);
				array.elements.add(element);
			}
			array.empty = array.elements.isEmpty();
		}
		return array;
	}
	public short getId() {
		return id;
	}
	public boolean isBlipId() {
		return blipId;
	}
	public int getCount() {
		return count;
	}
	public byte[] getElement(int index) {
		return elements.get(index);
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setElement(int index, byte[] element) {
		while (elements.size() <= index) {
			elements.add(null);
		}
		elements.set(index, element);
		empty = false;
		raw = null;
	}
	/** The allocated count. */
	public void setElementCount(int count) {
		this.elementCount = count;
	}
	public void setElementSize(int size) {
		this.elementSize = size;
	}
	/** The property's data: the header and the elements. */
	public byte[] toByteArray() {
		if (raw != null) {
			return raw;
		}
		byte[] data = new byte[6 + elements.size() * elementSize];
		ByteReader.writeShort(data, 0, (short) count);
		ByteReader.writeShort(data, 2, (short) elementCount);
		ByteReader.writeShort(data, 4, (short) elementSize);
		int pos = 6;
		for (byte[] element : elements) {
			System.arraycopy(element, 0, data, pos, Math.min(element.length, elementSize));
			pos += elementSize;
		}
		return data;
	}
}
