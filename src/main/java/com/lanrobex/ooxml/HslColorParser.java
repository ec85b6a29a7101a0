/*
 * Turns an hslClr color element into a PresetColorChild model named hslClr. startElement copies
 * the hue, sat and lum attributes onto the model, and startChild routes each of twenty-eight
 * transform element names to a freshly pushed child parser. Those parsers report back through the
 * eleven acceptChild overloads, each of which forwards to colorModel.addChild. finish hands the
 * model to the HslColorCallback, which GradStopHandler implements.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class HslColorParser extends XmlElementHandler implements
		HueOffParser.Listener,
		CompColorTransformParser.Listener,
		GrayColorTransformParser.Listener,
		AlphaOffParser.Listener,
		GammaParser.Listener,
		InvGammaParser.Listener,
		InvColorTransformParser.Listener,
		HueParser.Listener,
		ColorValueParser.Listener,
		ModColorTransformParser.Listener,
		ColorComponentParser.Listener {
	/**
	 * Receives the finished model once, from finish; a null listener makes finish throw
	 * NullPointerException after super.finish has run.
	 */
	private HslColorCallback listener;
	/**
	 * Built once in the constructor, so an instance parses a single hslClr element; all attribute
	 * values and child results collect here.
	 */
	private PresetColorChild colorModel;

	public interface HslColorCallback {
		public void accept(PresetColorChild o);
	}

	public HslColorParser(HslColorCallback listener) {
		super(-1000, "hslClr");
		this.listener = listener;
		colorModel = new PresetColorChild();
		colorModel.setName("hslClr");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(colorModel);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
		String tmp;
		// hue goes to valueA, sat to valueB and lum to valueC, kept as raw strings. Unqualified
		// names are used, and a missing attribute leaves its field unchanged.
		tmp = attrs.getValue("hue");
		if (tmp != null) {
			colorModel.valueA = tmp;
		}
		tmp = attrs.getValue("sat");
		if (tmp != null) {
			colorModel.valueB = tmp;
		}
		tmp = attrs.getValue("lum");
		if (tmp != null) {
			colorModel.valueC = tmp;
		}
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		// Child names are resolved with findNamespace(-1000), the same value given to super,
		// before being compared with the transform names below.
		String name = localName(localName, parser.findNamespace(-1000));
		if (("tint".equals(name))) {
			// tint, shade and alpha share ColorValueParser and differ only in the name string
			// passed to it.
			pushChild(new ColorValueParser(this, "tint"), parser, localName, attrs);
		}
		else if (("shade".equals(name))) {
			pushChild(new ColorValueParser(this, "shade"), parser, localName, attrs);
		}
		else if (("comp".equals(name))) {
			// comp, inv and gray each have a dedicated parser that takes no name argument.
			pushChild(new CompColorTransformParser(this), parser, localName, attrs);
		}
		else if (("inv".equals(name))) {
			pushChild(new InvColorTransformParser(this), parser, localName, attrs);
		}
		else if (("gray".equals(name))) {
			pushChild(new GrayColorTransformParser(this), parser, localName, attrs);
		}
		else if (("alpha".equals(name))) {
			pushChild(new ColorValueParser(this, "alpha"), parser, localName, attrs);
		}
		else if (("alphaOff".equals(name))) {
			pushChild(new AlphaOffParser(this, "alphaOff"), parser, localName, attrs);
		}
		else if (("alphaMod".equals(name))) {
			// alphaMod and hueMod both use ModColorTransformParser with their own names, while
			// alphaOff and hueOff each have a separate parser.
			pushChild(new ModColorTransformParser(this, "alphaMod"), parser, localName, attrs);
		}
		else if (("hue".equals(name))) {
			// The hue child element is distinct from the hue attribute read in startElement. Both
			// may appear: the attribute sets valueA, and the element is parsed by HueParser.
			pushChild(new HueParser(this, "hue"), parser, localName, attrs);
		}
		else if (("hueOff".equals(name))) {
			pushChild(new HueOffParser(this, "hueOff"), parser, localName, attrs);
		}
		else if (("hueMod".equals(name))) {
			pushChild(new ModColorTransformParser(this, "hueMod"), parser, localName, attrs);
		}
		else if (("sat".equals(name))) {
			// The fifteen sat, lum, red, green and blue variants, with their Off and Mod forms,
			// all use ColorComponentParser and are told apart only by the name string.
			pushChild(new ColorComponentParser(this, "sat"), parser, localName, attrs);
		}
		else if (("satOff".equals(name))) {
			pushChild(new ColorComponentParser(this, "satOff"), parser, localName, attrs);
		}
		else if (("satMod".equals(name))) {
			pushChild(new ColorComponentParser(this, "satMod"), parser, localName, attrs);
		}
		else if (("lum".equals(name))) {
			pushChild(new ColorComponentParser(this, "lum"), parser, localName, attrs);
		}
		else if (("lumOff".equals(name))) {
			pushChild(new ColorComponentParser(this, "lumOff"), parser, localName, attrs);
		}
		else if (("lumMod".equals(name))) {
			pushChild(new ColorComponentParser(this, "lumMod"), parser, localName, attrs);
		}
		else if (("red".equals(name))) {
			pushChild(new ColorComponentParser(this, "red"), parser, localName, attrs);
		}
		else if (("redOff".equals(name))) {
			pushChild(new ColorComponentParser(this, "redOff"), parser, localName, attrs);
		}
		else if (("redMod".equals(name))) {
			pushChild(new ColorComponentParser(this, "redMod"), parser, localName, attrs);
		}
		else if (("green".equals(name))) {
			pushChild(new ColorComponentParser(this, "green"), parser, localName, attrs);
		}
		else if (("greenOff".equals(name))) {
			pushChild(new ColorComponentParser(this, "greenOff"), parser, localName, attrs);
		}
		else if (("greenMod".equals(name))) {
			pushChild(new ColorComponentParser(this, "greenMod"), parser, localName, attrs);
		}
		else if (("blue".equals(name))) {
			pushChild(new ColorComponentParser(this, "blue"), parser, localName, attrs);
		}
		else if (("blueOff".equals(name))) {
			pushChild(new ColorComponentParser(this, "blueOff"), parser, localName, attrs);
		}
		else if (("blueMod".equals(name))) {
			pushChild(new ColorComponentParser(this, "blueMod"), parser, localName, attrs);
		}
		else if (("gamma".equals(name))) {
			// gamma and invGamma have dedicated parsers with no name argument.
			pushChild(new GammaParser(this), parser, localName, attrs);
		}
		else if (("invGamma".equals(name))) {
			pushChild(new InvGammaParser(this), parser, localName, attrs);
		}
		else {
			// Any child not named above, including a transform name in different case, since
			// equals is case-sensitive, is passed to parser.delegateToSubtree instead of to a
			// child parser.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Every acceptChild overload forwards to colorModel.addChild, so transforms reach the model in
	 * the order their parsers call back.
	 */
	@Override
	public void acceptChild(TintShadeAlphaElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(ComplementElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(InverseElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(GrayElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(AlphaOffElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(ColorTransformEntry obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(HueOffElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(HueElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(ColorTransformValue obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(GammaElement obj) {
		colorModel.addChild(obj);
	}

	@Override
	public void acceptChild(InverseGammaElement obj) {
		colorModel.addChild(obj);
	}

}
