/*
 * Builds, reads and writes a little-endian binary container record that holds a typed diff header
 * and nested child records. One constructor makes a new record for a given diff type. The other
 * decodes a record from a byte array, starting at its 8-byte record header. Both constructors end
 * by mapping the diff type to a container name. writeTo serializes the fixed fields and every
 * child into a buffer, then patches the length so the header matches what was written.
 */
package com.lanrobex.ooxml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DiffContainer extends RecordBase {
	private short recVer;
	private short innerRecType;
	/**
	 * Bytes of header data after this field: the four flag bytes, diffType and reserved, 12 in all
	 * for records this class creates.
	 */
	private int headerLength;
	private byte flagA;
	private byte flagB;
	private byte flagC;
	private byte flagD;
	private int diffType;// INT32
	private int reserved;
	/**
	 * Null when diffType is not one of the values setContainerName lists.
	 */
	private String containerName;

	public DiffContainer(int dt) {
		this.recVerInstance = (short) 0xf;
		this.recType = (short) 12013;
		this.recVer = 0;
		this.innerRecType = (short) 12014;
		this.headerLength = 12;
		switch (dt) {
		case 0:// DocDiff10Container
			this.flagA = (byte) 0;
			break;
		case 2:// SlideDiffContainer
			this.flagA = (byte) 0;
			break;
		case 3:// MainMasterDiffContainer
			this.flagA = (byte) 0;
			break;
		case 4:// SlideListDiffContainer
			this.flagA = (byte) 0;
			break;
		case 5:// MasterListDiffContainer
			this.flagA = (byte) 0;
			break;
		case 6:// ShapeListDiffContainer
			this.flagA = (byte) 0;
			break;
		case 7:// ShapeDiffContainer
			this.flagA = (byte) 0;
			break;
		case 9:// TextDiffContainer
			this.flagA = (byte) 0;
			break;
		case 10:// NotesDiffContainer
			this.flagA = (byte) 0;
			break;
		case 11:// SlideShowDiffContainer
			this.flagA = (byte) 0;
			break;
		case 14:	// NamedShowDiffContainer
			this.flagA = (byte) 0;
			break;
		case 15: // NamedShowListDiffContainer
			this.flagA = (byte) 0;
			break;
		case 18: // RecolorInfoDiffContainer
			this.flagA = (byte) 0;
			break;
		case 19: // ExternalObjectDiffContainer
			this.flagA = (byte) 0;
			break;
		case 21: // TableListDiffContainer
			this.flagA = (byte) 0;
			break;
		case 22: // TableDiffContainer
			this.flagA = (byte) 0;
			break;
		}
		this.diffType = dt;
		this.setContainerName();
	}

	/**
	 * Decodes the layout writeTo produces: the 8-byte record header, then recVer (2), innerRecType
	 * (2), headerLength (4), four flag bytes, diffType (4) and reserved (4), 20 bytes in all
	 * before the children.
	 */
	public DiffContainer(byte[] b, int index, int len) {
		this.readHeader(b, index);
		index += 8;
		this.recVer = LittleEndian.getShort(b, index);
		index += 2;
		this.innerRecType = LittleEndian.getShort(b, index);
		index += 2;
		this.headerLength = LittleEndian.getInt(b, index);
		index += 4;
		this.flagA = b[index++];
		this.flagB = b[index++];
		this.flagC = b[index++];
		this.flagD = b[index++];
		this.diffType = LittleEndian.getInt(b, index);
		index += 4;
		this.setContainerName();
		this.reserved = LittleEndian.getInt(b, index);
		index += 4;
		// Child bytes are recLen minus the 8 bytes of recVer, innerRecType and headerLength, minus
		// headerLength itself. With headerLength 12 and recLen 50 that leaves 30 bytes of
		// children. If nothing is left, children is not assigned here.
		if (this.recLen - this.headerLength - 8 > 0) {			
			this.children = PptRecord.readRecords(b, index, this.recLen - this.headerLength -8);
		}
	}

	/**
	 * Maps diffType to its name with a switch; a type the switch does not list leaves
	 * containerName null.
	 */
	private void setContainerName() {
		switch (this.diffType) {
		case 0:// DocDiff10Container
			this.containerName = "DocDiff10Container";
			break;
		case 2:// SlideDiffContainer
			this.containerName = "SlideDiffContainer";
			break;
		case 3:// MainMasterDiffContainer
			this.containerName = "MainMasterDiffContainer";
			break;
		case 4:// SlideListDiffContainer
			this.containerName = "SlideListDiffContainer";
			break;
		case 5:// MasterListDiffContainer
			this.containerName = "MasterListDiffContainer";
			break;
		case 6:// ShapeListDiffContainer
			this.containerName = "ShapeListDiffContainer";
			break;
		case 7:// ShapeDiffContainer
			this.containerName = "ShapeDiffContainer";
			break;
		case 9:// TextDiffContainer
			this.containerName = "TextDiffContainer";
			break;
		case 10:// NotesDiffContainer
			this.containerName = "NotesDiffContainer";
			break;
		case 11:// SlideShowDiffContainer
			this.containerName = "SlideShowDiffContainer";
			break;
		case 12:// HeaderFooterDiffContainer
			this.containerName = "HeaderFooterDiffContainer";
			break;
		case 14:	// NamedShowDiffContainer
			this.containerName = "NamedShowDiffContainer";
			break;
		case 15: // NamedShowListDiffContainer
			this.containerName = "NamedShowListDiffContainer";
			break;
		case 18: // RecolorInfoDiffContainer
			this.containerName = "RecolorInfoDiffContainer";
			break;
		case 19: // ExternalObjectDiffContainer
			this.containerName = "ExternalObjectDiffContainer";
			break;
		case 21: // TableListDiffContainer
			this.containerName = "TableListDiffContainer";
			break;
		case 22: // TableDiffContainer
			this.containerName = "TableDiffContainer";
			break;
		case 23: // InteractiveInfoDiffContainer
			this.containerName = "InteractiveInfoDiffContainer";
			break;
		}
	}

	@Override
	public void writeTo(OutputStream ostream) throws IOException {
		// Fields go into a memory buffer first because recLen must cover the children, whose size
		// is only known after they are written.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		LittleEndian.writeShort(this.recVerInstance, baos);// 写入recVer、recInstance
		LittleEndian.writeShort(this.recType, baos);// 写入recType
		baos.write(new byte[4]);// 写入recLen(占位)
		LittleEndian.writeShort(this.recVer, baos);
		LittleEndian.writeShort(this.innerRecType, baos);
		LittleEndian.writeInt(this.headerLength, baos);
		baos.write(this.flagA);
		baos.write(this.flagB);
		baos.write(this.flagC);
		baos.write(this.flagD);
		LittleEndian.writeInt(this.diffType, baos);
		LittleEndian.writeInt(this.reserved, baos);
		if (this.children != null && this.children.length > 0) {
			for (int i = 0; i != this.children.length; i++) {// 写入子结点
				this.children[i].writeTo(baos);
			}
		}
		byte[] data = baos.toByteArray();
		// Example: a record with no children buffers 8 + 20 = 28 bytes, so recLen becomes 20.
		// headerLength is written as stored and is not recomputed.
		LittleEndian.putInt(data, 4, data.length - 8);// 写入recLen：除去8字节头部后的长度
		ostream.write(data);// 将byte[]写入输出流
	}
}
