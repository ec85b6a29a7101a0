package com.lanrobex.ooxml;

/**
 * One entry of a StyleTextProp9Atom (MS-PPT 2.9.45): the PowerPoint 2000 paragraph format
 * (TextPFException9), character format and special info of a run of text; its header's kind is the
 * paragraph's fBulletHasAutoNumber.
 */
public class Triple extends TripleEntry {
	public FieldBlock fieldBlock;
	public OptionsRecord options;
	public SingleFieldRecord singleField;

	public Triple(FieldBlock paragraph, SingleFieldRecord character, OptionsRecord special) {
		this.fieldBlock = paragraph;
		this.singleField = character;
		this.options = special;
		header = new Header();
		header.kind = paragraph.hasExtraValue() ? paragraph.getExtraValue() : 0;
	}

	/** The paragraph's auto-numbering: set when its mask is, its kind, its scheme and start number. */
	public NumberingInfo getNumbering() {
		return new NumberingInfo(fieldBlock.hasExtraValue(), fieldBlock.getExtraValue(),
				fieldBlock.hasPair() ? fieldBlock.getPair() : null);
	}
}
