package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * w:sdtContent of an sdt among a table's rows read into a tree: its rows, customXml, sdt and
 * markers, read as a table's are, into an SdtContent.
 */
public class RowSdtContentParser extends XmlElementHandler {
	private final RowContentListener listener;
	private final TableParser rows;
	private TableElement read;

	public RowSdtContentParser(RowContentListener listener) {
		super("sdtContent");
		this.listener = listener;
		this.rows = new TableParser(new TableParser.TableListener() {
			public void onParsed(TableElement content) {
				read = content;
			}
		});
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		rows.startElement(parser, tag, attrs);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		rows.onOpen(parser);
		SdtContent content = new SdtContent();
		content.setName(tagName);
		for (java.util.Iterator<ModelElement> i = read.childIterator(); i.hasNext();) {
			content.addChild(i.next());
		}
		listener.addChild(content);
	}

	public static interface RowContentListener {
		void addChild(SdtContent value);
	}
}
