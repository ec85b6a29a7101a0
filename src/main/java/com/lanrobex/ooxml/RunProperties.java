/*
 * Collects the formatting children of a run-properties element, giving each child kind its own
 * typed field. The element's own attributes are ignored. createChild maps each child's name to a
 * fresh handler, stores it in the matching field and returns it as the handler for that child. A
 * field stays null until its child appears, so null means the property was not given. Any name
 * without a branch throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RunProperties extends ElementHandler {
	public Underline underline;
	public Effect effect;
	public Border border;
	public Shading shading;
	public FitText fitText;
	public VertAlign vertAlign;
	public OnOffProperty rtl;
	public OnOffProperty cs;
	public Emphasis emphasis;
	public Language language;
	public EastAsianLayout eastAsianLayout;
	public OnOffProperty specVanish;
	public OnOffProperty oMath;
	public RunPropertiesChange runPropertiesChange;
	public DocPartRef runStyle;
	public FontFamily fonts;
	/**
	 * The toggle properties all share OnOffProperty, so only the field a child lands in says which
	 * one it sets: b goes to bold and bCs goes to boldCs.
	 */
	public OnOffProperty bold;
	public OnOffProperty boldCs;
	public OnOffProperty italic;
	public OnOffProperty italicCs;
	public OnOffProperty caps;
	public OnOffProperty smallCaps;
	public OnOffProperty strike;
	public OnOffProperty doubleStrike;
	public OnOffProperty outline;
	public OnOffProperty shadow;
	public OnOffProperty emboss;
	public OnOffProperty imprint;
	public OnOffProperty noProof;
	public OnOffProperty snapToGrid;
	public OnOffProperty vanish;
	public OnOffProperty webHidden;
	public Color4 color;
	public Spacing spacing;
	public TextScale width;
	/**
	 * kern, sz and szCs all use HalfPointSize and differ only by the field they fill.
	 */
	public HalfPointSize kerning;
	public Position position;
	public HalfPointSize fontSize;
	public HalfPointSize fontSizeCs;
	public Highlight highlight;

	/**
	 * No attributes are read here; everything this element carries arrives through its children.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}
	/**
	 * Names are compared exactly and case-sensitively. A repeated child builds a new handler and
	 * overwrites the field, so with two sz children only the later one is kept. Each name matches
	 * at most one branch, so the order of branches does not change the result.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		// rStyle reuses DocPartRef, the same handler type that Placeholder uses for its docPart
		// child.
		if("rStyle".equals(name)){
			runStyle = new DocPartRef();
			return runStyle;
		} else if("rFonts".equals(name)){
			fonts = new FontFamily();
			return fonts;
		} else if("b".equals(name)){
			bold = new OnOffProperty();
			return bold;
		} else if("bCs".equals(name)){
			boldCs = new OnOffProperty();
			return boldCs;
		} else if("i".equals(name)){
			italic = new OnOffProperty();
			return italic;
		} else if("iCs".equals(name)){
			italicCs = new OnOffProperty();
			return italicCs;
		} else if("caps".equals(name)){
			caps = new OnOffProperty();
			return caps;
		} else if("smallCaps".equals(name)){
			smallCaps = new OnOffProperty();
			return smallCaps;
		} else if("strike".equals(name)){
			strike = new OnOffProperty();
			return strike;
		} else if("dstrike".equals(name)){
			doubleStrike = new OnOffProperty();
			return doubleStrike;
		} else if("outline".equals(name)){
			outline = new OnOffProperty();
			return outline;
		} else if("shadow".equals(name)){
			shadow = new OnOffProperty();
			return shadow;
		} else if("emboss".equals(name)){
			emboss = new OnOffProperty();
			return emboss;
		} else if("imprint".equals(name)){
			imprint = new OnOffProperty();
			return imprint;
		} else if("noProof".equals(name)){
			noProof = new OnOffProperty();
			return noProof;
		} else if("snapToGrid".equals(name)){
			snapToGrid = new OnOffProperty();
			return snapToGrid;
		} else if("vanish".equals(name)){
			vanish = new OnOffProperty();
			return vanish;
		} else if("webHidden".equals(name)){
			webHidden = new OnOffProperty();
			return webHidden;
		} else if("color".equals(name)){
			color = new Color4();
			return color;
		} else if("spacing".equals(name)){
			spacing = new Spacing();
			return spacing;
		} else if("w".equals(name)){
			width = new TextScale();
			return width;
		} else if("kern".equals(name)){
			kerning = new HalfPointSize();
			return kerning;
		} else if("position".equals(name)){
			position = new Position();
			return position;
		} else if("sz".equals(name)){
			fontSize = new HalfPointSize();
			return fontSize;
		} else if("szCs".equals(name)){
			fontSizeCs = new HalfPointSize();
			return fontSizeCs;
		} else if("highlight".equals(name)){
			highlight = new Highlight();
			return highlight;
		} else if("u".equals(name)){
			underline = new Underline();
			return underline;
		} else if("effect".equals(name)){
			effect = new Effect();
			return effect;
		} else if("bdr".equals(name)){
			border = new Border();
			return border;
		} else if("shd".equals(name)){
			shading = new Shading();
			return shading;
		} else if("fitText".equals(name)){
			fitText = new FitText();
			return fitText;
		} else if("vertAlign".equals(name)){
			vertAlign = new VertAlign();
			return vertAlign;
		} else if("rtl".equals(name)){
			rtl = new OnOffProperty();
			return rtl;
		} else if("cs".equals(name)){
			cs = new OnOffProperty();
			return cs;
		} else if("em".equals(name)){
			emphasis = new Emphasis();
			return emphasis;
		} else if("lang".equals(name)){
			language = new Language();
			return language;
		} else if("eastAsianLayout".equals(name)){
			eastAsianLayout = new EastAsianLayout();
			return eastAsianLayout;
		} else if("specVanish".equals(name)){
			specVanish = new OnOffProperty();
			return specVanish;
		} else if("oMath".equals(name)){
			oMath = new OnOffProperty();
			return oMath;
		} else if("rPrChange".equals(name)){
			runPropertiesChange = new RunPropertiesChange();
			return runPropertiesChange;
		}
		// Reached for any unlisted name, including null, because each equals call is made on the
		// literal; the message names the element as CT_RPr.
		throw new RuntimeException("Element 'CT_RPr' sholdn't have child element '" + name + "'!");
	}
}
