/*
 * Turns a PropertySet into a w:sectPr element: setProps stores the set and writeContent emits, in
 * block order, header and footer references, note properties, section type, page size, margins,
 * page numbering, columns and title page, then clears the set. Header and footer ids are first
 * registered with docPart, whose addHeader and addFooter return the string written as r:id. Note
 * properties go through writeBorders, which writes only the fields that differ from the defaults
 * passed in, using sectionTypeValue and NumberingLevelWriter to turn codes into names.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class SectionPropertiesWriter extends ElementWriter {

	/**
	 * Consumed by writeContent, which sets it back to null, so each stored set is written once.
	 */
	protected PropertySet props;

	public SectionPropertiesWriter(DocxWriterContext docPart) {
		super("sectPr".getBytes(), docPart);
	}

	public final void setProps(PropertySet set) {
		props = set;
	}

	/**
	 * Writes an empty container carrying w:type and r:id. The prefix is looked up from the scopes,
	 * and SettingsPartWriter declares the relationships namespace as r on the root.
	 */
	private static void writeRelationship(XmlWriter w, byte [] container, byte [] attribute, String reference) throws IOException {
		w.writeOpenTag(container);
		w.writeAttributeBytes(ShapeAttributeNames.TYPE, attribute);
		w.writeAttributeQualified(w.lookupInScopes("http://schemas.openxmlformats.org/officeDocument/2006/relationships"), ShapeAttributeNames.R_ID,
				reference.getBytes());
		w.endEmptyTag();
	}

	/**
	 * Maps 0 to 3 onto four position names; any other code returns null, which writeBorders
	 * replaces by the default code's name.
	 */
	private static byte[] sectionTypeValue(int type) {
		byte [] type_val = null;
		switch (type) {
		case 0:
			type_val = ShapeAttributeNames.DOC_END;
			break;
		case 1:
			type_val = ShapeAttributeNames.SECT_END;
			break;
		case 2:
			type_val = ShapeAttributeNames.PAGE_BOTTOM;
			break;
		case 3:
			type_val = ShapeAttributeNames.BENEATH_TEXT;
			break;
		}
		return type_val;
	}
	
	@Override
	public final void writeContent(XmlWriter w) throws IOException, ParseException3 {
		if (props == null) {
			return;
		}

		{
			// Ids 319, 321 and 320 give default, first and even header references, and 322, 324
			// and 323 the matching footer references; each registration runs before
			// writeRelationship because its returned string is the r:id value.
			IntValue2 val = (IntValue2) props.getProperty(319);
			if (val != null) {
				String ref = docPart.addHeader(val.getValue());
				writeRelationship(w, ShapeAttributeNames.HEADER_REFERENCE, ShapeAttributeNames.DEFAULT, ref);
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(321);
			if (val != null) {
				String ref = docPart.addHeader(val.getValue());
				writeRelationship(w, ShapeAttributeNames.HEADER_REFERENCE, ShapeAttributeNames.FIRST, ref);
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(320);
			if (val != null) {
				String ref = docPart.addHeader(val.getValue());
				writeRelationship(w, ShapeAttributeNames.HEADER_REFERENCE, ShapeAttributeNames.EVEN, ref);
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(322);
			if (val != null) {
				String ref = docPart.addFooter(val.getValue());
				writeRelationship(w, ShapeAttributeNames.FOOTER_REFERENCE, ShapeAttributeNames.DEFAULT, ref);
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(324);
			if (val != null) {
				String ref = docPart.addFooter(val.getValue());
				writeRelationship(w, ShapeAttributeNames.FOOTER_REFERENCE, ShapeAttributeNames.FIRST, ref);
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(323);
			if (val != null) {
				String ref = docPart.addFooter(val.getValue());
				writeRelationship(w, ShapeAttributeNames.FOOTER_REFERENCE, ShapeAttributeNames.EVEN, ref);
			}
		}
		{
			NoteProps val = (NoteProps) props.getProperty(315);
			if (val != null) {
				// 315 writes w:footnotePr and 316 w:endnotePr; the defaults are 0/0 and 3/3.
				writeBorders(ShapeAttributeNames.FOOTNOTE_PR, w, val, 0, 0);
			}
		}
		{
			NoteProps val = (NoteProps) props.getProperty(316);
			if (val != null) {
				writeBorders(ShapeAttributeNames.HEADER_REFS, w, val, 3, 3);
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(300);
			if (val != null) {
				byte [] orientation;
				// Codes 0 to 4 pick next page, next column, continuous, even page and odd page;
				// any other code, e.g. 7, falls back to next page.
				switch (val.getValue()) {
				case 0:
					orientation = ShapeAttributeNames.NEXT_PAGE;
					break;
				case 1:
					orientation = ShapeAttributeNames.NEXT_COLUMN;
					break;
				case 2:
					orientation = ShapeAttributeNames.CONTINUOUS;
					break;
				case 3:
					orientation = ShapeAttributeNames.EVEN_PAGE;
					break;
				case 4:
					orientation = ShapeAttributeNames.ODD_PAGE;
					break;
				default:
					orientation = ShapeAttributeNames.NEXT_PAGE;
				}
				w.writeEmptyElementWithValue(ShapeAttributeNames.TYPE, orientation);
			}
		}
		{
			IntValue2 cols = (IntValue2) props.getProperty(301);
			IntValue2 space = (IntValue2) props.getProperty(303);
			IntValue2 width = (IntValue2) props.getProperty(302);

			// One pgSz element holds 303 as w and 302 as h; 301 adds orient landscape only when
			// its value is 1, so 301 present with value 0 and nothing else writes a pgSz with no
			// attributes.
			if (cols != null || space != null || width != null) {
				w.writeOpenTag(ShapeAttributeNames.PG_SZ);
				if (space != null) {
					w.writeIntAttribute(ShapeAttributeNames.W, space.getValue());
				}
				if (width != null) {
					w.writeIntAttribute(ShapeAttributeNames.H, width.getValue());
				}

				if (cols != null && cols.getValue() == 1) {
					w.writeAttributeBytes(ShapeAttributeNames.ORIENT, ShapeAttributeNames.LANDSCAPE);
				}

				w.endEmptyTag();
			}
		}
		{
			IntValue2 top = (IntValue2) props.getProperty(304);
			IntValue2 right = (IntValue2) props.getProperty(307);
			IntValue2 bottom = (IntValue2) props.getProperty(305);
			IntValue2 left = (IntValue2) props.getProperty(306);
			IntValue2 header = (IntValue2) props.getProperty(310);
			IntValue2 footer = (IntValue2) props.getProperty(309);
			IntValue2 gutter = (IntValue2) props.getProperty(308);

			// Margins share one pgMar element, opened when any of the seven ids is present, with
			// each present id adding its own attribute.
			if ((top != null) || (right != null) || (bottom != null) || (left != null) ||  (header != null) ||
					(footer != null) || (gutter != null)) {
				w.writeOpenTag(ShapeAttributeNames.PG_MAR);
				if (top != null) {
					w.writeIntAttribute(ShapeAttributeNames.TOP, top.getValue()); 
				}
				if (right != null) {
					w.writeIntAttribute(ShapeAttributeNames.RIGHT, right.getValue());
				}
				if (bottom != null) {
					w.writeIntAttribute(ShapeAttributeNames.BOTTOM, bottom.getValue());
				}
				if (left != null) {
					w.writeIntAttribute(ShapeAttributeNames.LEFT, left.getValue());
				}
				if (header != null) {
					w.writeIntAttribute(ShapeAttributeNames.HEADER, header.getValue());
				}
				if (footer != null) {
					w.writeIntAttribute(ShapeAttributeNames.FOOTER, footer.getValue());
				}
				if (gutter != null) {
					w.writeIntAttribute(ShapeAttributeNames.GUTTER, gutter.getValue());
				}

				w.endEmptyTag();
			}
		}
		{
			IntValue2 val = (IntValue2) props.getProperty(311);
			if (val != null) {
				// Property 311 becomes the start attribute of pgNumType.
				w.writeOpenTag(ShapeAttributeNames.PG_NUM_TYPE);
				w.writeIntAttribute(ShapeAttributeNames.START, val.getValue());
				w.endEmptyTag();
			}
		}
		{
			IntValue2 page_start = (IntValue2) props.getProperty(312); 
			IntValue2 page_format = (IntValue2) props.getProperty(313);
			BooleanValue2 title_page = (BooleanValue2) props.getProperty(314);
			BooleanValue2 rtl_gutter = (BooleanValue2) props.getProperty(318);
			ItemListProperty columns = (ItemListProperty) props.getProperty(317);

			// The cols element takes 318, 313, 312 and 314 as its equalWidth, space, num and sep
			// attributes.
			if ((page_start != null) || (page_format != null) || (title_page != null) || (rtl_gutter != null) ||
					(columns != null)) {
				w.writeOpenTag(ShapeAttributeNames.COLS);
				if (rtl_gutter != null) {
					w.writeBooleanAttribute(ShapeAttributeNames.EQUAL_WIDTH, rtl_gutter.getValue());
				}
				if (page_format != null) {
					w.writeIntAttribute(ShapeAttributeNames.SPACE, page_format.getValue());
				}
				if (page_start != null) {
					w.writeIntAttribute(ShapeAttributeNames.NUM, page_start.getValue());
				}
				if (title_page != null) {
					w.writeBooleanAttribute(ShapeAttributeNames.SEP, title_page.getValue());
				}
				// The start tag is closed with endStartTag, not endEmptyTag, because col children
				// may follow; cols still gets an end tag when 317 is absent.
				w.endStartTag();
				if (columns != null) {
					int count = columns.size();
					for (int i = 0; i < count; i++) {
						ItemProperty item = (ItemProperty) columns.get(i);
						w.writeOpenTag(ShapeAttributeNames.COL);
						// A width of -1 and a space of 0 are left out, e.g. width -1 and space 720
						// give a col with only space 720.
						if (item.getWidth() != -1) {
							w.writeIntAttribute(ShapeAttributeNames.W, item.getWidth());
						}
						if (item.getSpace() != 0) {
							w.writeIntAttribute(ShapeAttributeNames.SPACE, item.getSpace());
						}
						w.endEmptyTag();
					}
				}
				w.writeEndTag(ShapeAttributeNames.COLS);
			}
		}
		{
			BooleanValue2 val = (BooleanValue2) props.getProperty(325);
			// titlePg is written only for a true value; false and absent both write nothing.
			if (val != null && val.getValue()) {
				w.writeEmptyElement(ShapeAttributeNames.TITLE_PG);
				w.endEmptyTag();
			}
		}	

		props = null;
	}

	/**
	 * Writes the container with up to four children, each only when its field differs from a
	 * default, so a NoteProps holding only defaults yields an empty container.
	 */
	private void writeBorders(byte[] container, XmlWriter w, NoteProps val, int dv, int ds) throws IOException {
		w.writeStartTag(container);
		if (val.getNumberFormat() != dv) {
			// An unknown code that still differs from dv writes dv's name instead, e.g. with dv 3
			// a code of 7 writes BENEATH_TEXT.
			byte [] type_val = sectionTypeValue(val.getNumberFormat());
			if (type_val == null) {
				type_val = sectionTypeValue(dv);
			}

			w.writeEmptyElementWithValue(ShapeAttributeNames.POS, type_val);
		}
		int start = val.getStartNumber();
		if (start != ds) {
			// The start number is compared with ds and written as a format name from
			// NumberingLevelWriter, e.g. with ds 0 a start of 0 writes nothing.
			byte [] fmt = NumberingLevelWriter.getFormatNameBytes(start);
			w.writeEmptyElementWithValue(ShapeAttributeNames.NUM_FMT, fmt);
		}
		int restart = val.getRestartRule();
		// A restart rule of 1 counts as the default and is not written.
		if (restart != 1) {
			w.writeDefaultIntAttribute(ShapeAttributeNames.NUM_START, restart);
		}
		int position = val.getPosition();
		// Position 0 writes nothing, 1 each section, 2 each page, and any other value continuous.
		if (position != 0) {
			switch (position) {
			case 1:
				w.writeEmptyElementWithValue(ShapeAttributeNames.NUM_RESTART, ShapeAttributeNames.EACH_SECT);
				break;
			case 2:
				w.writeEmptyElementWithValue(ShapeAttributeNames.NUM_RESTART, ShapeAttributeNames.EACH_PAGE);
				break;
			default:
				w.writeEmptyElementWithValue(ShapeAttributeNames.NUM_RESTART, ShapeAttributeNames.CONTINUOUS);
				break;
			}
		}
		w.writeEndTag(container);
	}
}
