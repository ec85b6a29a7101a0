/*
 * Writes the main document text as a body element: an optional background first, then the text in
 * consecutive slices that each share section properties, and finally the section properties found
 * at the last text position.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class DocumentBodyWriter extends AbstractTableWriter
{
	public DocumentBodyWriter(DocxWriterContext output)
	{
		super(output, "document".getBytes());
		this.model = settings.getContext().getMainText();
	}

	@Override
	public final void writeContent(XmlWriter out) throws IOException, ParseException3
	{
		if (settings.hasBackground()) {
			PropertySet docProps = settings.getContext().getDocumentProps();
			if(null != docProps) {
				UnknownData back = (UnknownData) docProps
						.getProperty(1);
				if (null != back && CopiedRangeKinds.BACKGROUND == back.getMajor()) {
					settings.writeBackground(out, back);
				}
			}
		}

		byte[] el = "body".getBytes();
		out.writeStartTag(el);
		rangeWriter.setModel(model);
		int len = this.model.getLength();
		// Each slice runs to the end of the current section span; spans of 4 and 6 over a length
		// of 10 give the ranges 0 to 4 and 4 to 10.
		for(int i = 0, j = 0; i < len; i = j)
		{
			j = i + this.model.getSpan(i, PropertyType.sectionProperties);
			rangeWriter.setEnd(j);
			writeRange(out, i, j);
		}
		SectionPropertiesWriter spw = new SectionPropertiesWriter(settings);
		PropertySet prgrProps = this.model.getProperties(len - 1,
				PropertyType.sectionProperties);
		if (null == prgrProps) {
			throw new AssertionError();
		}
		spw.setProps(prgrProps);
		spw.write(out);
		out.writeEndTag(el);
	}
}
