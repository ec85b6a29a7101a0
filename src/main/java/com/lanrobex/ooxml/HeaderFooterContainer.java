package com.lanrobex.ooxml;

/** The headers and footers of a slide or of the document (HeadersFootersContainer, MS-PPT 2.7.1): their atom and their texts (CStrings of instance 0 user date, 1 header, 2 footer). */
public class HeaderFooterContainer extends PersistContainer {
	public HeaderFooterContainer(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public HeaderFooterAtom getBulletSpec() {
		return find(HeaderFooterAtom.class);
	}

	/** The user's date text, or null. */
	public StringProperty getCharText() {
		return text(0);
	}

	/** The footer text, or null. */
	public StringProperty getText() {
		return text(2);
	}

	private StringProperty text(int instance) {
		StringRecord s = find(StringRecord.class, instance);
		return s == null || s.getText() == null ? null : StringProperty.of(s.getText());
	}

	public boolean isDateTimeOn() {
		return flag(0x1);
	}

	public boolean isFooterOn() {
		return flag(0x20);
	}

	public boolean isHeaderOn() {
		return flag(0x10);
	}

	public boolean isSlideNumberOn() {
		return flag(0x8);
	}

	private boolean flag(int flag) {
		HeaderFooterAtom atom = getBulletSpec();
		return atom != null && atom.has(flag);
	}
}
