package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * v:textbox of a VML shape: its inset and the blocks of its w:txbxContent, read into a
 * VmlTextbox that goes to the shape handler when the element ends. The content is read as a
 * tree whichever chain read the shape, so the parse listener of the streaming chain is not needed
 * here; the markup around the shape is already recorded by whoever set that listener.
 */
public class TextBoxElement extends XmlElementHandler {
	private final VmlTextbox textBox = new VmlTextbox();
	private Listener listener;
	private TextBoxListener owner;

	public TextBoxElement(Listener listener, XmlParser.ParseListener markup) {
		this();
		this.listener = listener;
	}

	public TextBoxElement(TextBoxListener owner, XmlParser.ParseListener markup) {
		this();
		this.owner = owner;
	}

	private TextBoxElement() {
		super(-5, "textbox");
		textBox.setName("textbox");
		textBox.content = new ArrayList<DocumentContent>();
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		textBox.inset = attrs.getValue("inset");
	}

	@Override
	public void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		if ("txbxContent".equals(localName(name, parser.findNamespace(-1)))) {
			pushChild(new TxbxContentHandler(new TxbxContentHandler.TxbxContentCallback() {
				public void onContent(DocumentContent content) {
					textBox.content.add(content);
				}
			}), parser, name, attrs);
			return;
		}
		parser.delegateToSubtree();
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addColumnProperties(textBox);
		} else {
			owner.onVmlTextbox(textBox);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addColumnProperties(VmlTextbox textBox);
	}

	public static interface TextBoxListener {
		void onVmlTextbox(VmlTextbox textBox);
	}
}
