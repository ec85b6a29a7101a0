/*
 * Turns an ffData form-field properties element into a FormFieldProperties model. startChild maps
 * twelve child names to child handlers. Simple values come back through the addChild overloads,
 * while the checkBox, ddList and textInput handlers deliver through their own callback interfaces
 * and arrive in the accept overloads. Because this class is the callback for those three handlers,
 * a nested form-field model is attached to ffData when its handler's finish runs. finish then
 * passes the whole model to the FfDataCallback, which FldCharHandler implements.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FfDataHandler extends XmlElementHandler implements
		IntValueHandler.Callback,
		CheckBoxHandler.CheckBoxCallback,
		DdListHandler.DdListCallback,
		HelpTextHandler.Callback,
		NameHandler.Callback,
		StatusTextHandler.Callback,
		TextInputHandler.TextInputCallback,
		MacroHandler.Callback,
		OnOffHandler.Callback,
		TabIndexHandler.Callback {
	private FfDataCallback listener;
	/**
	 * This is the model shared by every addChild and accept overload. It is built once in the
	 * constructor, so one instance handles one ffData element.
	 */
	private FormFieldProperties ffData;

	public interface FfDataCallback {
		public void accept(FormFieldProperties obj);
	}

	public FfDataHandler(FfDataCallback listener) {
		super("ffData");
		this.listener = listener;
		ffData = new FormFieldProperties();
		ffData.setName("ffData");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(ffData);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		if (("name".equals(name))) {
			pushChild(new NameHandler(this), parser, localName, attrs);
		}
		else if (("label".equals(name))) {
			pushChild(new IntValueHandler(this, "label"), parser, localName, attrs);
		}
		else if (("tabIndex".equals(name))) {
			pushChild(new TabIndexHandler(this, "tabIndex"), parser, localName, attrs);
		}
		else if (("enabled".equals(name))) {
			// enabled and calcOnExit differ only in the name string given to OnOffHandler, as do
			// entryMacro and exitMacro with MacroHandler.
			pushChild(new OnOffHandler(this, "enabled"), parser, localName, attrs);
		}
		else if (("calcOnExit".equals(name))) {
			pushChild(new OnOffHandler(this, "calcOnExit"), parser, localName, attrs);
		}
		else if (("entryMacro".equals(name))) {
			pushChild(new MacroHandler(this, "entryMacro"), parser, localName, attrs);
		}
		else if (("exitMacro".equals(name))) {
			pushChild(new MacroHandler(this, "exitMacro"), parser, localName, attrs);
		}
		else if (("helpText".equals(name))) {
			pushChild(new HelpTextHandler(this), parser, localName, attrs);
		}
		else if (("statusText".equals(name))) {
			pushChild(new StatusTextHandler(this), parser, localName, attrs);
		}
		else if (("checkBox".equals(name))) {
			// Nothing here makes checkBox, ddList and textInput exclusive; each one present gets
			// its own handler, and its result is passed to ffData.addChild through accept.
			pushChild(new CheckBoxHandler(this), parser, localName, attrs);
		}
		else if (("ddList".equals(name))) {
			pushChild(new DdListHandler(this), parser, localName, attrs);
		}
		else if (("textInput".equals(name))) {
			pushChild(new TextInputHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(FormFieldNameElement obj) {
		ffData.addChild(obj);
	}

	@Override
	public void addChild(IntValElement obj) {
		ffData.addChild(obj);
	}

	@Override
	public void addChild(TabIndexElement obj) {
		ffData.addChild(obj);
	}

	@Override
	public void addChild(DocPart obj) {
		ffData.addChild(obj);
	}

	@Override
	public void addChild(MacroRef obj) {
		ffData.addChild(obj);
	}

	@Override
	public void addChild(HelpTextElement obj) {
		ffData.addChild(obj);
	}

	@Override
	public void addChild(StatusTextElement obj) {
		ffData.addChild(obj);
	}

	/**
	 * Called from CheckBoxHandler.finish once the checkBox model is complete.
	 */
	@Override
	public void accept(CheckBoxElement obj) {
		ffData.addChild(obj);
	}

	@Override
	public void accept(DdListElement obj) {
		ffData.addChild(obj);
	}

	@Override
	public void accept(TextInputElement obj) {
		ffData.addChild(obj);
	}

}
