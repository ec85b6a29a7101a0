package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextRun {
	public ColorRef getColorRef() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CompoundRecord getCompound() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DateField getDateField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LevelKey getLevelKey() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PageNumberField getPageNumberField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PrefixedStringRecord getPrefixed() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertiesRecord getProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public MasterRef getSchemeRef() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SegmentTable getSegments() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideNumberField getSlideNumberField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleIndex getStyleIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextField getTextField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StringRecord getTextRecord() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
