package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** w:comboBox of sdt properties read into a tree: its w:listItem children. */
public class ComboBoxParser extends XmlElementHandler implements ListItemHandler.ListItemListener {
	private final ComboBoxListener listener;
	private final ComboBoxItems items = new ComboBoxItems();

	public ComboBoxParser(ComboBoxListener listener) {
		super("comboBox");
		this.listener = listener;
		items.setName("comboBox");
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		if ("listItem".equals(localName(tag, parser))) {
			pushChild(new ListItemHandler(this), parser, tag, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(ListItem item) {
		items.addChild(item);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		listener.addChild(items);
	}

	public static interface ComboBoxListener {
		void addChild(ComboBoxItems value);
	}
}
