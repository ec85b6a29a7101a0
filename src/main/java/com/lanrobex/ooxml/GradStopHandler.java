/*
 * Turns one gs gradient stop into a GradientStopElement. startElement copies the pos attribute.
 * Each color child (scrgbClr, srgbClr, hslClr, sysClr, schemeClr or prstClr) is parsed by its own
 * handler and returned through one of the callback methods, and every callback forwards to
 * gradStop.addChild. finish hands the stop to its callback, which GradStopListHandler implements
 * to add stops to its list.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one GradientStopElement named "gs" for a single gradient stop and delivers it after super.complete.
 */
public final class GradStopHandler extends XmlElementHandler implements
		HslColorParser.HslColorCallback,
		PresetColorHandler.PresetColorCallback,
		SrgbColorParser.SrgbColorListener,
		ScrgbColorParser.ScrgbColorListener,
		SchemeColorParser.SchemeColorListener,
		SysClrHandler.SysClrListener {
	private GradStopCallback listener;
	private GradientStopElement gradStop;

	public interface GradStopCallback {
		public void accept(GradientStopElement obj);
	}

	public GradStopHandler(GradStopCallback listener) {
		super(-1000, "gs");
		this.listener = listener;
		gradStop = new GradientStopElement();
		gradStop.setName("gs");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(gradStop);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
		String tmp;
		tmp = attrs.getValue("pos");
		if (tmp != null) {
			// pos is kept as the raw attribute string in gradStop.name; a missing pos leaves that
			// field untouched.
			gradStop.name = tmp;
		}
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser.findNamespace(-1000));
		if (("scrgbClr".equals(name))) {
			pushChild(new ScrgbColorParser(this), parser, localName, attrs);
		}
		else if (("srgbClr".equals(name))) {
			pushChild(new SrgbColorParser(this), parser, localName, attrs);
		}
		else if (("hslClr".equals(name))) {
			// HslColorParser delivers a PresetColorChild through accept, so an hslClr result lands
			// in accept(PresetColorChild) below.
			pushChild(new HslColorParser(this), parser, localName, attrs);
		}
		else if (("sysClr".equals(name))) {
			pushChild(new SysClrHandler(this), parser, localName, attrs);
		}
		else if (("schemeClr".equals(name))) {
			pushChild(new SchemeColorParser(this), parser, localName, attrs);
		}
		else if (("prstClr".equals(name))) {
			pushChild(new PresetColorHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	/**
	 * Each color callback only forwards to addChild; none of them checks whether the stop already
	 * holds a color.
	 */
	@Override
	public void deliverColor(ScrgbColor obj) {
		gradStop.addChild(obj);
	}

	@Override
	public void deliverColor(SrgbColorElement obj) {
		gradStop.addChild(obj);
	}

	@Override
	public void accept(PresetColorChild obj) {
		gradStop.addChild(obj);
	}

	@Override
	public void accept(SystemColorChild obj) {
		gradStop.addChild(obj);
	}

	@Override
	public void deliverColor(SchemeColorElement obj) {
		gradStop.addChild(obj);
	}

	@Override
	public void onComplete(ColorModifiers obj) {
		gradStop.addChild(obj);
	}

}
