package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:sig of a font: the Unicode (usb0 to usb3) and code page (csb0, csb1) ranges it covers, as
 * hexadecimal words, for its listener.
 */
public class FontSignatureElement extends AttributeElementHandler {
	private final SignatureListener listener;

	public FontSignatureElement(WordFontHandler listener) {
		super("sig");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		FontSignature.FontSignatureData data = new FontSignature.FontSignatureData();
		for (int i = 0; i < data.usb.length; i++) {
			data.usb[i] = word(getAttributeValue(attrs, "usb" + i, parser));
		}
		for (int i = 0; i < data.csb.length; i++) {
			data.csb[i] = word(getAttributeValue(attrs, "csb" + i, parser));
		}
		listener.onSignature(data);
	}

	private static int word(String hex) {
		return hex == null ? 0 : (int) Long.parseLong(hex, 16);
	}

	public static interface SignatureListener {
		void onSignature(FontSignature.FontSignatureData data);
	}
}
