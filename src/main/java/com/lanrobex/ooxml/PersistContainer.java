package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A container record of a binary presentation (version 0xF), as read from a persist object or
 * inside another: its children, found by type and instance.
 */
public class PersistContainer extends PptRecord {
	public PptRecord[] children = new PptRecord[0];
	/** The whole record's length, header included. */
	public int recLen;
	public int recType;
	public int recVerInstance;
	private int persistOffset;

	public PersistContainer() {
	}

	/** Reads the container at offset of data with its children. */
	protected PersistContainer(byte[] data, int offset, int length) {
		read(data, offset, null);
	}

	public void addChild(PptRecord child) {
		PptRecord[] more = new PptRecord[children.length + 1];
		System.arraycopy(children, 0, more, 0, children.length);
		more[children.length] = child;
		children = more;
	}

	@SuppressWarnings("unchecked")
	protected final <T> T find(Class<T> type) {
		for (PptRecord child : children) {
			if (type.isInstance(child)) {
				return (T) child;
			}
		}
		return null;
	}

	/** The child of that type and instance, or null. */
	@SuppressWarnings("unchecked")
	protected final <T extends PptRecord> T find(Class<T> type, int instance) {
		for (PptRecord child : children) {
			if (type.isInstance(child) && child.getInstance() == instance) {
				return (T) child;
			}
		}
		return null;
	}

	/** Reads the container (header and children) at offset; returns its whole length. */
	public int read(byte[] data, int offset, RecordFactory factory) {
		int body = readHeader(data, offset);
		children = PptRecord.readRecords(data, offset + 8, Math.max(0, Math.min(body, data.length - offset - 8)));
		return recLen;
	}

	@Override
	public int readHeader(byte[] data, int offset) {
		int body = super.readHeader(data, offset);
		recVerInstance = options;
		recType = recordType;
		recLen = 8 + body;
		return body;
	}

	/** The persist id the container was read under. */
	public void setPersistOffset(int persistOffset) {
		this.persistOffset = persistOffset;
	}

	/** Writes a container of this version and instance, type and children. */
	public void writeContainer(Object verInstance, Object type, Object records, OutputStream out) throws IOException {
		java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
		for (PptRecord child : (PptRecord[]) records) {
			child.writeTo(body);
		}
		LittleEndian.writeShort(((Number) verInstance).intValue(), out);
		LittleEndian.writeShort(((Number) type).intValue(), out);
		LittleEndian.writeInt(body.size(), out);
		body.writeTo(out);
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeContainer(recVerInstance, recType, children, out);
	}
}
