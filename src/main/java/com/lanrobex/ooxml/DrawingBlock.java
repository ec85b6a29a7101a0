package com.lanrobex.ooxml;

/** One drawing of the OfficeArt content: its type byte (0 main document, 1 header) and its container. */
public class DrawingBlock {
	public EscherContainer container;
	public byte type;

	public DrawingBlock() {
	}
	/** A new drawing of this type: a drawing container with its FDG and an empty group. */
	public DrawingBlock(byte type) {
		this.type = type;
		container = new EscherContainer((short) 0xF002);
		FdgRecord dg = new FdgRecord();
		dg.setRecordType((short) 0xF008);
		dg.setOptions((short) (type + 1 << 4));
		dg.setShapeCount(0);
		container.addChild(dg);
		container.addChild(new EscherContainer((short) 0xF003));
	}
}
