package com.lanrobex.ooxml;

/**
 * w:del among run or row properties: the paragraph mark or the row is a tracked deletion (a run's
 * key 131, as for deleted text; a row's deleted flag).
 */
public class DeleteHandler extends AttributeElementHandler {
	private final RevisionListener listener;

	public DeleteHandler(RevisionListener listener) {
		super("del");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, org.xml.sax.Attributes attrs, XmlParser parser) throws ParseException3 {
		listener.setDeleted();
	}

	public static interface RevisionListener {
		/** Called when the element is met. */
		void setDeleted();
	}
}
