/*
 * Maps each child of one rPr to a fresh handler by local name. Every callback adds the reported
 * result to the single RunPropertiesElement held in properties. Toggles, sizes, colours, fonts,
 * borders, shading, language and the nested rPrChange all end up as children of that one object.
 * The object goes to the listener from finish. A child name not listed goes to
 * parser.delegateToSubtree() and gets no handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one RunPropertiesElement from a single rPr element. Each recognised child gets a fresh handler,
 * whose result comes back through one of the callbacks below. All results go into the same object,
 * which the listener receives when rPr ends.
 */
public final class RunPropertiesElementParser extends XmlElementHandler implements
		EastAsianLayoutHandler.Listener, BorderHandler.Listener, RunColorHandler.ColorListener,
		HighlightHandler.Listener, SizeHandler.Listener, EmphasisHandler.EmphasisListener, FitTextHandler.Listener,
		RunFontsHandler.RunFontsListener, LangHandler.Listener, OnOffHandler.Listener, RunPropertiesChangeParser.Listener,
		ShadingParser.Listener, PositionHandler.Listener, SpacingHandler.Listener,
		ParagraphStyleHandler.ParagraphStyleListener, EffectHandler.Listener, WidthHandler.Listener,
		UnderlineHandler.Listener, VertAlignHandler.Listener {

	/**
	 * Receives the finished properties exactly once, from finish.
	 */
	private Listener listener;
	/**
	 * Created once per parser instance, so each rPr element needs its own
	 * RunPropertiesElementParser.
	 */
	private RunPropertiesElement properties;

	public interface Listener {
		public void accept(RunPropertiesElement properties);
	}

	public RunPropertiesElementParser(Listener listener) {
		super("rPr");
		this.listener = listener;
		this.properties = new RunPropertiesElement();
		this.properties.setName("rPr");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		// super.finish runs before the hand-off, so the listener only ever sees the object after
		// the base handler is done with rPr.
		listener.accept(properties);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser p) throws ParseException3 {
		// No attributes are read from rPr itself; only the base handler's startElement runs.
		super.startElement(uri, attributes, p);
	}

	@Override
	public final void startChild(XmlParser parser, String rawName,
			Attributes atts) throws SAXException {
		String name = localName(rawName, parser);
		// The chain tests one name at a time and all names are distinct. The order of branches
		// therefore affects only how many comparisons run, never which handler is chosen.
		if ("rStyle".equals(name)) {
			// The name rStyle is passed in so the same ParagraphStyleHandler class can serve this
			// element.
			pushChild(new ParagraphStyleHandler(this, "rStyle"), parser,
					rawName, atts);
		} else if ("rFonts".equals(name)) {
			// RunFontsHandler reports through applyProperty(RunFontsElement).
			pushChild(new RunFontsHandler(this), parser, rawName, atts);
		} else if ("b".equals(name)) {
			// All on/off toggles (b, bCs, i, caps, strike, vanish, rtl, oMath and the rest) share
			// OnOffHandler and one acceptChild(DocPart) callback. The name passed to the
			// handler is the only thing that differs, for example between b and bCs.
			pushChild(new OnOffHandler(this, "b"), parser, rawName, atts);
		} else if ("bCs".equals(name)) {
			pushChild(new OnOffHandler(this, "bCs"), parser, rawName, atts);
		} else if ("i".equals(name)) {
			pushChild(new OnOffHandler(this, "i"), parser, rawName, atts);
		} else if ("iCs".equals(name)) {
			pushChild(new OnOffHandler(this, "iCs"), parser, rawName, atts);
		} else if ("caps".equals(name)) {
			pushChild(new OnOffHandler(this, "caps"), parser, rawName, atts);
		} else if ("smallCaps".equals(name)) {
			pushChild(new OnOffHandler(this, "smallCaps"), parser, rawName,
					atts);
		} else if ("strike".equals(name)) {
			pushChild(new OnOffHandler(this, "strike"), parser, rawName, atts);
		} else if ("dstrike".equals(name)) {
			pushChild(new OnOffHandler(this, "dstrike"), parser, rawName,
					atts);
		} else if ("outline".equals(name)) {
			pushChild(new OnOffHandler(this, "outline"), parser, rawName,
					atts);
		} else if ("shadow".equals(name)) {
			pushChild(new OnOffHandler(this, "shadow"), parser, rawName, atts);
		} else if ("emboss".equals(name)) {
			pushChild(new OnOffHandler(this, "emboss"), parser, rawName, atts);
		} else if ("imprint".equals(name)) {
			pushChild(new OnOffHandler(this, "imprint"), parser, rawName,
					atts);
		} else if ("noProof".equals(name)) {
			pushChild(new OnOffHandler(this, "noProof"), parser, rawName, atts);
		} else if ("snapToGrid".equals(name)) {
			pushChild(new OnOffHandler(this, "snapToGrid"), parser, rawName,
					atts);
		} else if ("vanish".equals(name)) {
			pushChild(new OnOffHandler(this, "vanish"), parser, rawName, atts);
		} else if ("webHidden".equals(name)) {
			pushChild(new OnOffHandler(this, "webHidden"), parser, rawName,
					atts);
		} else if ("color".equals(name)) {
			// RunColorHandler reports through applyProperty(RunColor).
			pushChild(new RunColorHandler(this), parser, rawName, atts);
		} else if ("spacing".equals(name)) {
			pushChild(new SpacingHandler(this), parser, rawName, atts);
		} else if ("w".equals(name)) {
			pushChild(new WidthHandler(this), parser, rawName, atts);
		} else if ("kern".equals(name)) {
			// kern, sz and szCs share SizeHandler and addProperty(HalfPointElement). The name passed
			// in is what differs.
			pushChild(new SizeHandler(this, "kern"), parser, rawName, atts);
		} else if ("position".equals(name)) {
			pushChild(new PositionHandler(this), parser, rawName, atts);
		} else if ("sz".equals(name)) {
			pushChild(new SizeHandler(this, "sz"), parser, rawName, atts);
		} else if ("szCs".equals(name)) {
			pushChild(new SizeHandler(this, "szCs"), parser, rawName, atts);
		} else if ("highlight".equals(name)) {
			pushChild(new HighlightHandler(this), parser, rawName, atts);
		} else if ("u".equals(name)) {
			pushChild(new UnderlineHandler(this), parser, rawName, atts);
		} else if ("effect".equals(name)) {
			pushChild(new EffectHandler(this), parser, rawName, atts);
		} else if ("bdr".equals(name)) {
			// BorderHandler is given the name bdr and reports through addProperty(WordBorder).
			pushChild(new BorderHandler(this, "bdr"), parser, rawName, atts);
		} else if ("shd".equals(name)) {
			pushChild(new ShadingParser(this), parser, rawName, atts);
		} else if ("fitText".equals(name)) {
			pushChild(new FitTextHandler(this), parser, rawName, atts);
		} else if ("vertAlign".equals(name)) {
			pushChild(new VertAlignHandler(this), parser, rawName, atts);
		} else if ("rtl".equals(name)) {
			// rtl and cs sit after vertAlign in the chain. They still reach the same
			// acceptChild(DocPart) callback as the other on/off toggles.
			pushChild(new OnOffHandler(this, "rtl"), parser, rawName, atts);
		} else if ("cs".equals(name)) {
			pushChild(new OnOffHandler(this, "cs"), parser, rawName, atts);
		} else if ("em".equals(name)) {
			// EmphasisHandler reports through applyProperty(EmphasisMark).
			pushChild(new EmphasisHandler(this), parser, rawName, atts);
		} else if ("lang".equals(name)) {
			pushChild(new LangHandler(this), parser, rawName, atts);
		} else if ("eastAsianLayout".equals(name)) {
			pushChild(new EastAsianLayoutHandler(this), parser, rawName, atts);
		} else if ("specVanish".equals(name)) {
			pushChild(new OnOffHandler(this, "specVanish"), parser, rawName, atts);
		} else if ("oMath".equals(name)) {
			pushChild(new OnOffHandler(this, "oMath"), parser, rawName, atts);
		} else if ("rPrChange".equals(name)) {
			// A tracked formatting change is parsed by RunPropertiesChangeParser. It comes back
			// through accept(RunPropertiesChangeElement) and is stored with the current properties.
			pushChild(new RunPropertiesChangeParser(this), parser, rawName, atts);
		} else {
			// Unlisted children get no handler here, so nothing from them reaches this class's
			// callbacks.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Three callbacks are named applyProperty and the rest addProperty or acceptChild. Java picks
	 * among them by the argument type alone.
	 */
	@Override
	public final void applyProperty(StringValElement property) {
		// rStyle's ParagraphStyleHandler reports through this callback.
		properties.addChild(property);
	}

	@Override
	public final void applyProperty(RunFontsElement property) {
		properties.addChild(property);
	}

	/**
	 * Every toggle branch reports here. None of the callbacks checks for an earlier child of the
	 * same kind, so two b children, for instance, give two entries.
	 */
	@Override
	public final void acceptChild(DocPart property) {
		properties.addChild(property);
	}

	@Override
	public final void applyProperty(RunColor property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(CharacterSpacing property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(CharacterScaleElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(HalfPointElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(RunPositionElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(RunHighlight property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(Color7 property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(HighlightElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(WordBorder property) {
		properties.addChild(property);
	}

	/**
	 * This acceptChild overload takes ShadingElement. It is chosen by argument type and is
	 * separate from acceptChild(DocPart), which the toggles use.
	 */
	@Override
	public final void acceptChild(ShadingElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(FitTextElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(VertAlignElement property) {
		properties.addChild(property);
	}

	@Override
	public final void applyProperty(EmphasisMark property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(RunLanguageElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(EastAsianLayoutElement property) {
		properties.addChild(property);
	}

	@Override
	public final void accept(RunPropertiesChangeElement property) {
		// The change element is appended alongside the current properties rather than merged into
		// them, so both the current and the recorded values stay present as separate children.
		properties.addChild(property);
	}

}
