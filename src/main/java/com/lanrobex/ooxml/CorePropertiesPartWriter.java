package com.lanrobex.ooxml;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes the core properties part (docProps/core.xml) of a saved .docx: the time it was last
 * modified, which is the time of the save.
 */
public class CorePropertiesPartWriter {
	private static final byte[] CORE_PROPERTIES_START = ("<cp:coreProperties"
			+ " xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\""
			+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
			+ " xmlns:dcterms=\"http://purl.org/dc/terms/\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">").getBytes();

	public CorePropertiesPartWriter(DocxWriter writer) {
	}
	public void write(DocxXmlWriter out) throws IOException {
		SimpleDateFormat w3cdtf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		w3cdtf.setTimeZone(TimeZone.getTimeZone("UTC"));
		out.writeBytes(PartWriterBytes.XML_DECLARATION);
		out.writeBytes(PartWriterBytes.NEWLINE);
		out.writeBytes(CORE_PROPERTIES_START);
		out.writeBytes("<dcterms:modified xsi:type=\"dcterms:W3CDTF\">".getBytes());
		out.writeBytes(w3cdtf.format(new Date()).getBytes());
		out.writeBytes("</dcterms:modified></cp:coreProperties>".getBytes());
	}
}
