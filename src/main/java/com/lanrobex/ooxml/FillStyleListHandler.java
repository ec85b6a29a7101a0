package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FormatSchemeHandler.StyleListTarget;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * a:fillStyleLst of a theme's fmtScheme: each fill child adds one FillStyle to the target, in
 * order; picture and pattern fills add one without colors (type 3 and 1, as a theme run does).
 */
public class FillStyleListHandler extends XmlElementHandler implements BlipFillHandler.BlipFillCallback, PatternFillHandler.PatternFillListener {
	private final StyleListTarget target;

	public FillStyleListHandler(StyleListTarget target) {
		super(-1000, "fillStyleLst");
		this.target = target;
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		String name = localName(tag, parser);
		if ("noFill".equals(name)) {
			pushChild(new NoFillHandler(target), parser, tag, attrs);
		} else if ("solidFill".equals(name)) {
			pushChild(new SolidFillStyleHandler(target), parser, tag, attrs);
		} else if ("gradFill".equals(name)) {
			pushChild(new GradientFillHandler(target), parser, tag, attrs);
		} else if ("blipFill".equals(name)) {
			pushChild(new BlipFillHandler(this), parser, tag, attrs);
		} else if ("pattFill".equals(name)) {
			pushChild(new PatternFillHandler(this), parser, tag, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void accept(BlipFillElement blipFill) {
		FillStyle style = new FillStyle();
		style.type = 3;
		target.addStyle(style);
	}

	@Override
	public void accept(PatternFillElement pattern) {
		FillStyle style = new FillStyle();
		style.type = 1;
		target.addStyle(style);
	}
}
