package com.lanrobex.ooxml;

/**
 * The text records of a shape (its client textbox, MS-PPT 2.9.76): the text's header (type), its
 * characters (TextCharsAtom or TextBytesAtom) or a reference to its text in the slide list
 * (OutlineTextRefAtom), its formatting runs (StyleTextPropAtom), indent levels (MasterTextPropAtom),
 * ruler and fields.
 */
public class TextRun {
	private final PptRecord[] records;

	public TextRun(PptRecord[] records) {
		this.records = records;
	}

	@SuppressWarnings("unchecked")
	private <T> T find(Class<T> type) {
		for (PptRecord record : records) {
			if (type.isInstance(record)) {
				return (T) record;
			}
		}
		return null;
	}

	/** The bullet colour reference of the text: the client textbox holds none. */
	public ColorRef getColorRef() {
		return null;
	}

	public CompoundRecord getCompound() {
		return find(CompoundRecord.class);
	}

	public DateField getDateField() {
		return find(DateField.class);
	}

	/** The text's header, whose value is its text type. */
	public TextHeaderAtomRecord getLevelKey() {
		return find(TextHeaderAtomRecord.class);
	}

	public PageNumberField getPageNumberField() {
		return find(PageNumberField.class);
	}

	public PrefixedStringRecord getPrefixed() {
		return find(PrefixedStringRecord.class);
	}

	public PropertiesRecord getProperties() {
		return find(PropertiesRecord.class);
	}

	/** The text type as the master style it takes, or null without a header. */
	public MasterRef getSchemeRef() {
		TextHeaderAtomRecord header = getLevelKey();
		return header == null ? null : new MasterRef(header.getValue());
	}

	public SegmentTable getSegments() {
		return find(SegmentTable.class);
	}

	public SlideNumberField getSlideNumberField() {
		return find(SlideNumberField.class);
	}

	public OutlineTextRefRecord getStyleIndex() {
		return find(OutlineTextRefRecord.class);
	}

	/** A DrawingML text field: binary text has none. */
	public TextField getTextField() {
		return null;
	}

	public StringRecord getTextRecord() {
		return find(StringRecord.class);
	}

	/** The text type, or -1 without a header. */
	public int getType() {
		TextHeaderAtomRecord header = getLevelKey();
		return header == null ? -1 : header.getValue();
	}
}
