package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:proofErr read into a tree (the kind of mark is not kept: nothing reads it). */
public class ProofErrHandler extends XmlElementHandler {
	private final Object listener;

	public ProofErrHandler(Object listener) {
		super("proofErr");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		ProofErrElement node = new ProofErrElement();
		node.setName(tagName);
		if (listener instanceof Listener) {
			((Listener) listener).accept(node);
		}
	}

	public static interface Listener {
		void accept(ProofErrElement proofErr);
	}
	public static interface ProofErrCallback extends Listener {
	}
	public static interface ProofErrListener extends Listener {
	}
}
