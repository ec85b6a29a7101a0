package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * w:tc read as a stream: its tcPr gives the cell's properties, its paragraphs and tables are
 * written like body content, and the cell ends at its end. (ScaleTouchHandler is the view's touch
 * handler.)
 */
public class TableCellTagHandler extends XmlElementHandler implements CellPropertiesParser.CellPropsConsumer {
	private final ConversionContext context;
	private final StreamingPartHandler.BodyHandler content;

	public TableCellTagHandler(ConversionContext context) {
		super("tc");
		this.context = context;
		this.content = new StreamingPartHandler.BodyHandler(context);
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		if ("tcPr".equals(localName(tag, parser))) {
			pushChild(new CellPropertiesParser(this, context), parser, tag, attrs);
		} else {
			content.startChild(parser, tag, attrs);
		}
	}

	@Override
	public void applyCellProps(CellProperties props) {
		context.getTextSink().setCellProperties(props);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		context.getTextSink().endCell();
	}
}
