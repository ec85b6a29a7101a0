/*
 * Turns a checkBox form-field element into a CheckBoxElement model. startChild routes each
 * recognised child to a fresh SizeHandler or OnOffHandler pushed on the parser, and those handlers
 * report back through the addChild overloads. finish then hands the model to the owning callback.
 * Unrecognised children are handed to parser.delegateToSubtree instead of to a handler of this
 * class.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one CheckBoxElement named "checkBox" from a checkBox form-field element and passes it to
 * the callback after super.complete.
 */
public final class CheckBoxHandler extends XmlElementHandler implements
		SizeHandler.Callback,
		OnOffHandler.Callback {
	/**
	 * Receives the model once, in finish; it must be non-null, or finish throws
	 * NullPointerException after super.finish has already run.
	 */
	private CheckBoxCallback listener;
	private CheckBoxElement checkBox;

	public interface CheckBoxCallback {
		public void accept(CheckBoxElement obj);
	}

	public CheckBoxHandler(CheckBoxCallback listener) {
		super("checkBox");
		this.listener = listener;
		// The model is created here rather than in startElement, so one instance builds exactly
		// one model and should not be reused for a second checkBox.
		checkBox = new CheckBoxElement();
		checkBox.setName("checkBox");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(checkBox);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		if (("size".equals(name))) {
			pushChild(new SizeHandler(this, "size"), parser, localName, attrs);
		}
		else if (("sizeAuto".equals(name))) {
			// sizeAuto, default2 and checked all use OnOffHandler and differ only in the name
			// string passed to it.
			pushChild(new OnOffHandler(this, "sizeAuto"), parser, name, attrs);
		}
		else if (("default2".equals(name))) {
			pushChild(new OnOffHandler(this, "default2"), parser, name, attrs);
		}
		else if (("checked".equals(name))) {
			pushChild(new OnOffHandler(this, "checked"), parser, name, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(HalfPointElement obj) {
		checkBox.addChild(obj);
	}

	@Override
	public void addChild(DocPart obj) {
		checkBox.addChild(obj);
	}

}
