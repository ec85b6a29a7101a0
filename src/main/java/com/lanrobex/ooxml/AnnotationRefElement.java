package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:annotationRef: the comment's own mark in its text (U+E00A, which emitNoBreakHyphenOrSpace writes). */
public class AnnotationRefElement extends XmlElementHandler {
	private final RunParser run;

	public AnnotationRefElement(RunParser run) {
		super("annotationRef");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.emitNoBreakHyphenOrSpace();
	}
}
