package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A container record of a binary presentation (version 0xF), as read from a persist object or
 * inside another: its children, found by type and instance.
 */
public class PersistContainer extends Record2 {
	public Record2[] children = new Record2[0];
	/** The whole record's length, header included. */
	public int recLen;
	public int recType;
	public int recVerInstance;
	private int persistOffset;

	public PersistContainer() {
	}

	/** Reads the container at p1 of p0 with its children. */
	protected PersistContainer(byte[] p0, int p1, int p2) {
		read(p0, p1, null);
	}

	public void addChild(Record2 p0) {
		Record2[] more = new Record2[children.length + 1];
		System.arraycopy(children, 0, more, 0, children.length);
		more[children.length] = p0;
		children = more;
	}

	@SuppressWarnings("unchecked")
	protected final <T> T find(Class<T> type) {
		for (Record2 child : children) {
			if (type.isInstance(child)) {
				return (T) child;
			}
		}
		return null;
	}

	/** The child of that type and instance, or null. */
	@SuppressWarnings("unchecked")
	protected final <T extends Record2> T find(Class<T> type, int instance) {
		for (Record2 child : children) {
			if (type.isInstance(child) && child.getInstance() == instance) {
				return (T) child;
			}
		}
		return null;
	}

	/** Reads the container (header and children) at p1; returns its whole length. */
	public int read(byte[] p0, int p1, RecordFactory p2) {
		int body = readHeader(p0, p1);
		children = Record2.readRecords(p0, p1 + 8, Math.max(0, Math.min(body, p0.length - p1 - 8)));
		return recLen;
	}

	@Override
	public int readHeader(byte[] p0, int p1) {
		int body = super.readHeader(p0, p1);
		recVerInstance = options;
		recType = recordType;
		recLen = 8 + body;
		return body;
	}

	/** The persist id the container was read under. */
	public void setPersistOffset(int p0) {
		this.persistOffset = p0;
	}

	/** Writes a container of this version and instance, type and children. */
	public void writeContainer(Object p0, Object p1, Object p2, OutputStream p3) throws IOException {
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (Record2 child : (Record2[]) p2) {
			child.writeTo(body);
		}
		LittleEndian.writeShort(((Number) p0).intValue(), p3);
		LittleEndian.writeShort(((Number) p1).intValue(), p3);
		LittleEndian.writeInt(body.size(), p3);
		body.writeTo(p3);
	}

	@Override
	public void writeTo(OutputStream p0) throws IOException {
		writeContainer(recVerInstance, recType, children, p0);
	}
}
