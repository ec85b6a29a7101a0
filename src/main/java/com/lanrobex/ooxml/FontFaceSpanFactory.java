package com.lanrobex.ooxml;

import android.text.style.TypefaceSpan;

/** The font of a run (100, an index into the document's fonts) as a span by the font's name. */
public class FontFaceSpanFactory extends SimpleSpanFactory {
	@Override
	protected Object createSpan(Object value, SpanContext spanContext) {
		String name = spanContext.getDocumentContext().nameAt(((IntValue2) value).getValue());
		return name == null ? null : new TypefaceSpan(name);
	}

	@Override
	protected int getSpanKind() {
		return 100;
	}
}
