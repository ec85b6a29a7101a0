package com.lanrobex.ooxml;

/**
 * w:ins among run or row properties: the paragraph mark or the row is a tracked insertion (a run's
 * key 132, as for inserted text; a row's inserted flag).
 */
public class InsertHandler extends AttributeElementHandler {
	private final LanguageListener listener;

	public InsertHandler(LanguageListener listener) {
		super("ins");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, org.xml.sax.Attributes attrs, XmlParser parser) throws ParseException3 {
		listener.setNoProof();
	}

	public static interface LanguageListener {
		/** Called when the element is met: the properties' element is inserted. */
		void setNoProof();
	}
}
