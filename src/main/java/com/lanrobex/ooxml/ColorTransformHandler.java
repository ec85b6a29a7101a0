/*
 * Applies color-modifier children to the IntHolder shared with ColorHandler, changing it in place
 * one element at a time. The subtree of every element is skipped, recognized or not, and a missing
 * val leaves the color unchanged.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ColorTransformHandler extends XmlTagHandler {
	IntHolder color;

	public ColorTransformHandler(IntHolder color) {
		this.color = color;
	}

	@Override
	public final DeclaredNamespace getContext(XmlParser parser) {
		return parser.findNamespace(-1000);
	}

	@Override
	public final void startElement(XmlParser parser, String qName, Attributes attrs) throws SAXException {
		String lName = localName(qName, parser);
		if (lName.compareTo("tint") == 0) {
			String value = getAttribute(attrs, "val", parser);
			if (value != null) {
				// val*8/3125 maps 0..100000 onto 0..256. Each channel becomes (c*val +
				// (255-val)*256)>>8, because the shift binds after the subtraction. For example,
				// 50000 gives val 128, and channel 0 becomes 127.
				int val = (Integer.parseInt(value) << 3) / 3125;
				int x = 255 - val << 8;
				int color = this.color.value;
				this.color.value = ColorBits.pack((ColorBits.red(color) * val + x) >> 8, (ColorBits.green(color) * val + x) >> 8,
						(val * (color & 0xff) + x) >> 8, ColorBits.alpha(color));
			}
		} else if (lName.compareTo("shade") == 0) {
			String value = getAttribute(attrs, "val", parser);
			if (value != null) {
				// Same scaling without the offset: 50000 gives 128, so channel 200 becomes
				// 25600>>8 = 100.
				int val = (Integer.parseInt(value) << 3) / 3125;
				int color = this.color.value;
				this.color.value = ColorBits.pack((ColorBits.red(color) * val) >> 8, (ColorBits.green(color) * val) >> 8,
						(val * (color & 0xff)) >> 8, ColorBits.alpha(color));
			}
		} else if (lName.compareTo("alpha") == 0) {
			String value = getAttribute(attrs, "val", parser);
			if (value != null) {
				// The clamp is needed because 100000 scales to 256; only the top byte of the color
				// changes.
				int alpha = Math.min(255, (Integer.parseInt(value) << 3) / 3125);
				this.color.value = (alpha << 24) | (0xffffff & this.color.value);
			}
		}
		parser.delegateToSubtree();
	}

	@Override
	public final String getTagName() {
		return null;
	}
}
