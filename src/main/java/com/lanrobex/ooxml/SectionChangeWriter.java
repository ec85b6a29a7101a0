/*
 * Writes a sectPrChange element whose attributes carry an id from the shared counter
 * CounterHolder.value plus author and date, and whose content is the property set nested under id
 * 1808, handed to DocxXmlWriter.writeNumbering.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class SectionChangeWriter extends ElementWriter {

	protected PropertySet props;
	StringValue changeAuthor;
	StringValue changeDate;

	public SectionChangeWriter(DocxWriterContext docPart) {
		super("sectPrChange".getBytes(), docPart);
	}

	@Override
	public final void writeContent(XmlWriter w) throws IOException, ParseException3 {
		if (props == null) {
			return;
		}
		BytesProperty bp = (BytesProperty) props.getProperty(1808);
		PropertySet prop = bp.getProperties();

		((DocxXmlWriter) w).writeNumbering(prop);
	}
	
	@Override
	public final void writeAttributes(XmlWriter w) throws IOException {
		// Attributes are written only when props, author and date are all set; otherwise no id is
		// taken from the counter.
		if (props == null || changeAuthor == null || changeDate == null) {
			return;
		}
		
		w.writeIntAttribute(ShapeAttributeNames.ID, CounterHolder.value);		
		if (changeAuthor != null) {
			w.writeAttribute(ShapeAttributeNames.AUTHOR, changeAuthor.getValue());
		}
		if (changeDate != null) {
			w.writeAttribute(ShapeAttributeNames.DATE, changeDate.getValue());
		}
		
		// Incremented after use, so each written element gets the next id, e.g. 5 then 6.
		CounterHolder.value++;
	}

}
