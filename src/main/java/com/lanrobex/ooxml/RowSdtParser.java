package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An sdt among a row's cells read into a tree: its properties (sdtPr, sdtEndPr) and its content,
 * whose cells and markers are read as a row's are, into a RowSdtElement.
 */
public class RowSdtParser extends XmlElementHandler implements SdtPrHandler.SdtPrListener, SdtEndPrHandler.SdtEndPrListener {
	private final SdtListener listener;
	private final RowSdtElement sdt = new RowSdtElement();

	public RowSdtParser(SdtListener listener) {
		super("sdt");
		this.listener = listener;
		sdt.setName("sdt");
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		String name = localName(tag, parser);
		if ("sdtPr".equals(name)) {
			pushChild(new SdtPrHandler(this), parser, tag, attrs);
		} else if ("sdtEndPr".equals(name)) {
			pushChild(new SdtEndPrHandler(this), parser, tag, attrs);
		} else if ("sdtContent".equals(name)) {
			pushChild(new CellContent(), parser, tag, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void onComplete(SdtPropertiesElement properties) {
		sdt.addChild(properties);
	}

	@Override
	public void onComplete(SdtEndProperties properties) {
		sdt.addChild(properties);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		listener.accept(sdt);
	}

	/** The sdt's w:sdtContent: cells and markers, into a SdtContentCellElement. */
	final class CellContent extends XmlElementHandler implements TableRowParser.TableRowListener {
		private final TableRowParser cells = new TableRowParser(this);
		private TableRowElement read;

		CellContent() {
			super("sdtContent");
		}

		@Override
		public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
			cells.startChild(parser, tag, attrs);
		}

		@Override
		public void onRowProperties(TableRowElement p) {
			read = p;
		}

		@Override
		protected void finish(XmlParser parser) throws ParseException3 {
			cells.finish(parser);
			SdtContentCellElement content = new SdtContentCellElement();
			content.setName(tagName);
			for (java.util.Iterator<ModelElement> i = read.children(); i.hasNext();) {
				content.addChild(i.next());
			}
			sdt.addChild(content);
		}
	}

	public static interface SdtListener {
		void accept(RowSdtElement drawing);
	}
}
