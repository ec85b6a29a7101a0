/*
 * Builds the font table part, writing one font element per record in the document context's font
 * pool. Each record's properties become child elements in a fixed order: alternate name, PANOSE,
 * charset, family, the not-TrueType flag and pitch. The signature and the embedded font bytes are
 * only written inside the pitch branch. The constructor registers the relationship and main
 * namespaces before any content is written.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedList;

public final class FontTableWriter extends ElementBase {

	protected DocxWriterContext source;

	public FontTableWriter(DocxWriterContext part) {
		super(ShapeAttributeNames.FONTS);
		this.source = part;
		// The main namespace is both added to the list and kept as mainNamespace.
		namespaces = new LinkedList<XmlNamespace>();
		namespaces.add( new XmlNamespace("r","http://schemas.openxmlformats.org/officeDocument/2006/relationships") );
		mainNamespace = new XmlNamespace("w","http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add( mainNamespace );
	}

	@Override
	public final void writeContent(XmlWriter out) throws IOException {
		DocumentContext fonts = this.source.getContext();
		int count = fonts.getPoolSize();
		
		for (int i = 0; i < count; ++i) {
			PropertySet props = fonts.getPoolRecord(i);
			// The name and family properties are cast and dereferenced without a null check, so
			// every pool record must carry both.
			String name = ((StringValue) props.getProperty(1700)).getValue();
			out.writeStartTagWithAttr(ShapeAttributeNames.FONT, ShapeAttributeNames.NAME, name);
			StringValue alt = (StringValue) props.getProperty(1706);
			if(null != alt)
			{
				byte[] altBytes = alt.getValue().getBytes("UTF-8");
				out.writeEmptyElementWithValue(ShapeAttributeNames.ALT_NAME, altBytes);
			}
			Panose pan = (Panose) props.getProperty(1704);
			if(null != pan) {
				byte[] panose = pan.getPanose();
				// Ten PANOSE bytes become twenty hex characters; the byte at index 1 fills
				// positions 2 and 3 with its two hex digits.
				final byte[] panoseBytes = new byte[20];
				// two hex digits for each of the ten PANOSE bytes
				for (int k = 0; k < 10; k++) {
					byte[] hex = DocxXmlWriter.hexByte(panose[k]);
					int pos = k * 2;
					panoseBytes[pos] = hex[0];
					panoseBytes[pos + 1] = hex[1];
				}
				out.writeEmptyElementWithValue(ShapeAttributeNames.PANOSE1, panoseBytes);
			}
			IntValue2 set = (IntValue2) props.getProperty(1703);
			if(null != set) {
				// Only the low eight bits of the charset value are written as two hex digits, so
				// 0x1CC is written as the digits of 0xCC.
				byte[] bytes = DocxXmlWriter.hexByte((byte) (set.getValue() & 0xFF));
				out.writeEmptyElementWithValue(ShapeAttributeNames.CHARSET, bytes);
			}
			byte[] family = null;
			// Family codes 1 to 5 map to named families; any other value, including 0, writes
			// auto.
			switch (((IntValue2) props.getProperty(1702)).getValue()) {
			case 1:
				family = "roman".getBytes();
				break;
			case 2:
				family = "swiss".getBytes();
				break;
			case 3:
				family = "modern".getBytes();
				break;
			case 4:
				family = "script".getBytes();
				break;
			case 5:
				family = "decorative".getBytes();
				break;
			default:
				family = "auto".getBytes();
				break;
			}
			out.writeEmptyElementWithValue(ShapeAttributeNames.FAMILY, family);

			BooleanValue2 prop = (BooleanValue2) props.getProperty(1701);
			if (null != prop) {
				// The notTrueType element appears only when the flag is present and false.
				if (!prop.getValue()) {
					out.writeEmptyBooleanElement(ShapeAttributeNames.NOT_TRUE_TYPE, true);
				}
			}
			IntValue2 pitch = (IntValue2) props.getProperty(1707);
			if (null != pitch) {
				String val = null;
				switch (pitch.getValue()) {
				case 1:
					val = "fixed";
					break;
				case 2:
					val = "variable";
					break;
				default:
					val = "default";
					break;
				}
				out.writeEmptyElementWithValue(ShapeAttributeNames.PITCH, val.getBytes());
				FontSignature signature = (FontSignature) props.getProperty(1705);
				if (null != signature) {
					FontSignature.FontSignatureData sig = signature.getSignature();
					out.writeOpenTag(ShapeAttributeNames.SIG);
					out.writeAttributeBytes( ShapeAttributeNames.USB0, DocxXmlWriter.hexInt( sig.usb[0] ) );
					out.writeAttributeBytes( ShapeAttributeNames.USB1, DocxXmlWriter.hexInt( sig.usb[1] ) );
					out.writeAttributeBytes( ShapeAttributeNames.USB2, DocxXmlWriter.hexInt( sig.usb[2] ) );
					out.writeAttributeBytes( ShapeAttributeNames.USB3, DocxXmlWriter.hexInt( sig.usb[3] ) );
					out.writeAttributeBytes( ShapeAttributeNames.CSB0, DocxXmlWriter.hexInt( sig.csb[0] ) );
					out.writeAttributeBytes( ShapeAttributeNames.CSB1, DocxXmlWriter.hexInt( sig.csb[1] ) );
					out.endEmptyTag();
				}
				// Embedded font data is copied only when the context has a font source. The raw
				// stream bytes of the first embedded-font range are copied unchanged, and the loop
				// stops there, so later ranges of that kind are ignored.
				if (this.source.getFontSource() != null) {
					ItemList list = (ItemList) props.getProperty(2);
					if (null != list) {
						DocxParser parser = this.source.getFontSource();
						int last = list.size();
						for (int idx = 0; idx < last; ++idx) {
							ElementRange r = (ElementRange) list.get(idx);
							if (CopiedRangeKinds.EMBEDDED_FONT == r.getType()) {
								int start = r.getStart();
								int end = start + r.getLength();
								out.writeRange(parser.getStream(), start, end);
								break;
							}
						}
					}
				}
			}
			out.writeEndTag(ShapeAttributeNames.FONT);
		}
	}
}
