package com.lanrobex.ooxml;

/** o:signatureline of a VML shape; no converter reads the signature setup, so it is not kept. The SignatureLine goes to the shape handler when the element ends. */
public class SignatureLineElement extends XmlElementHandler {
	private final SignatureLine model = new SignatureLine();
	private Listener listener;
	private SignatureLineListener owner;

	public SignatureLineElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public SignatureLineElement(SignatureLineListener owner) {
		this();
		this.owner = owner;
	}

	private SignatureLineElement() {
		super(-6, "signatureline");
		model.setName("signatureline");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addBookmark(model);
		} else {
			owner.onSignatureLine(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addBookmark(SignatureLine bookmark2);
	}

	public static interface SignatureLineListener {
		void onSignatureLine(SignatureLine bookmark2);
	}
}
