package com.lanrobex.ooxml;

/** An ExOleObjStg record (MS-PPT 2.10.34): an embedded OLE object's storage, kept as read with the persist id it was read under. */
public class ExternalOleObjectStorage extends RecordItem {
	private int persistOffset;

	public ExternalOleObjectStorage(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public void setPersistOffset(int persistOffset) {
		this.persistOffset = persistOffset;
	}
}
