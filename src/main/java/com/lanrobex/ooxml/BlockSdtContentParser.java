package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * w:sdtContent of a block-level sdt read into a tree: its paragraphs, tables and markers, read as a
 * text box's content is, into a ParagraphContent.
 */
public class BlockSdtContentParser extends XmlElementHandler {
	private final BlockContentListener listener;
	private final TxbxContentHandler blocks;
	private DocumentContent read;

	public BlockSdtContentParser(BlockContentListener listener) {
		super("sdtContent");
		this.listener = listener;
		this.blocks = new TxbxContentHandler(new TxbxContentHandler.TxbxContentCallback() {
			public void onContent(DocumentContent content) {
				read = content;
			}
		});
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		blocks.startChild(parser, tag, attrs);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		blocks.finish(parser);
		ParagraphContent content = new ParagraphContent();
		content.setName(tagName);
		for (java.util.Iterator<ModelElement> i = read.children(); i.hasNext();) {
			content.addChild(i.next());
		}
		listener.onParsed(content);
	}

	public static interface BlockContentListener {
		void onParsed(ParagraphContent paragraph);
	}
}
