/*
 * Reads a DrawingML run properties element into the RunProperties object its context supplies,
 * then hands that object back. init fills size, bold, italic, underline, strike and baseline from
 * the attributes. The child fill, highlight and typeface handlers report back through the listener
 * methods this class implements, and each of them writes into the same runProps. onOpen passes
 * runProps to the context and clears it, so the listener methods rely on being called between init
 * and onOpen. A hyperlink click child overrides the fill color and the underline.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.ColorHandler.ColorResolver;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DrawingRunPropertiesHandler extends SequenceElementHandler implements StyleContext, ColorResolver,
		TypefaceHandler.Listener, BlipFillHandler.BlipFillCallback, PatternFillHandler.PatternFillListener {

	/**
	 * Attribute names with the namespace prefix, built on the first init and reused afterwards. A
	 * non-null sizeKey is what marks them as built.
	 */
	private String baselineKey;
	private String strikeKey;
	private String underlineKey;
	private String italicKey;
	private String boldKey;
	private String sizeKey = null;
	/**
	 * Supplies the RunProperties to fill and the theme used for named colors.
	 */
	RunPropertiesContext context;
	RunPropertiesContext.RunProperties runProps;

	public static interface RunPropertiesContext extends ThemeSource {

		void setRunProperties(RunProperties rProps);

		RunProperties getRunProperties();

		/** The a:rPr values a theme run gives: size, flags, fill and highlight colors, typeface. */
		public static final class RunProperties {
			public int fontSize;
			public TriState bold;
			public TriState italic;
			public TriState underline;
			public int strike;
			public int baseline;
			public ColorValue fillColor;
			public ColorValue highlightColor;
			public String typeface;
			public String panose;
		}
	}

	public DrawingRunPropertiesHandler(RunPropertiesContext ctx) {
		super(null);
		// -1000 is the index ThemePart binds to the DrawingML main namespace.
		id = -1000;

		this.context = ctx;

		// One TypefaceHandler serves both latin and sym, so whichever of the two comes later in
		// the element sets the typeface.
		TypefaceHandler typefaceHandler = new TypefaceHandler(this);

		// SequenceElementHandler matches only forward from the last matched binding, so children
		// are expected in this order. For example, a solidFill that comes after highlight is
		// skipped.
		children = new ChildBinding[] { new ElementBinding("noFill", new NoFillHandler(this)),
				new ElementBinding("solidFill", new SolidFillStyleHandler(this)),
				new ElementBinding("gradFill", new GradientFillHandler(this)),
				new ElementBinding("blipFill", new BlipFillHandler(this)), new ElementBinding("pattFill", new PatternFillHandler(this)),
				new ElementBinding("highlight", new ColorHandler(this)), new ElementBinding("latin", typefaceHandler),
				new ElementBinding("sym", typefaceHandler) };

	}

	/**
	 * Tries the bare name first and the prefixed one only when the bare name is absent, e.g. "b"
	 * before "a:b".
	 */
	private static String getAttribute(Attributes attribs, String basic,
			String namespaced) {
		String result = attribs.getValue(basic);
		return (result == null) ? attribs.getValue(namespaced) : result;
	}

	@Override
	public final void init(String tag, Attributes attribs, XmlParser parser) throws ParseException3 {
		// The context's object is filled in place, so values it already holds stay unless an
		// attribute overrides them.
		this.runProps = this.context.getRunProperties();

		// Lazy init of the prefixed attribute names
		if (this.sizeKey == null) {
			String prefix = "";
			// Without a declared namespace the prefix stays empty, and the prefixed keys equal the
			// bare names.
			DeclaredNamespace ctx = getContext(parser);
			if (ctx != null)
				prefix = ctx.prefix;
			sizeKey = (new StringBuilder(String.valueOf(prefix))).append("sz")
					.toString();
			boldKey = (new StringBuilder(String.valueOf(prefix))).append("b")
					.toString();
			italicKey = (new StringBuilder(String.valueOf(prefix))).append("i")
					.toString();
			underlineKey = (new StringBuilder(String.valueOf(prefix)))
					.append("u").toString();
			strikeKey = (new StringBuilder(String.valueOf(prefix)))
					.append("strike").toString();
			baselineKey = (new StringBuilder(String.valueOf(prefix)))
					.append("baseline").toString();
		}

		// sz is parsed as an int, so a non-numeric value throws NumberFormatException.
		String val = getAttribute(attribs, "sz", this.sizeKey);
		if (val != null)
			runProps.fontSize = Integer.parseInt(val);

		val = getAttribute(attribs, "b", boldKey);
		if (val != null)
			runProps.bold = OnOffValue.parseBoolean(val) ? TriState.TRUE
					: TriState.FALSE;

		val = getAttribute(attribs, "i", italicKey);
		if (val != null)
			runProps.italic = OnOffValue.parseBoolean(val) ? TriState.TRUE
					: TriState.FALSE;

		// Any underline style other than "none", such as "sng", counts as underlined.
		val = getAttribute(attribs, "u", underlineKey);
		if (val != null) {
			if (!val.equals("none"))
				this.runProps.underline = TriState.TRUE;
			else
				this.runProps.underline = TriState.FALSE;
		}

		// The recognised strike values map to 0, 1 and 2. Unrecognised values leave the previous
		// strike setting unchanged.
		val = getAttribute(attribs, "strike", strikeKey);
		if (val != null) {
			if (val.equals("noStrike"))
				runProps.strike = 0;
			else if (val.equals("sngStrike"))
				runProps.strike = 1;
			else if (val.equals("dblStrike"))
				runProps.strike = 2;
		}

		val = getAttribute(attribs, "baseline", baselineKey);
		if (val != null) {
			// Integer division by 100, e.g. "30000" gives 300 and "-25000" gives -250.
			int r1 = Integer.parseInt(val) / 100;
			runProps.baseline = (r1);
		}
		super.init(tag, attribs, parser);
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		// The base handling runs first, then runProps is handed back and released.
		super.onOpen(parser);
		this.context.setRunProperties(this.runProps);
		this.runProps = null;
	}

	@Override
	public final void addStyle(FillStyle linkStyle) {
		// A solid fill (type 0) copies its color even when that color is null, which clears the
		// run color. Other fills use their single color or else the first entry of their color
		// list. When both are missing, they leave the run color alone.
		if (linkStyle.type == 0) {
			runProps.fillColor = linkStyle.color;
		} else {
			if (linkStyle.color != null)
				runProps.fillColor = linkStyle.color;
			else if (linkStyle.colors != null && linkStyle.colors.size() > 0) {
				runProps.fillColor = linkStyle.colors.elementAt(0);
			}
		}
	}

	/** A picture fill gives the run no color; the previous fill color stays. */
	@Override
	public final void accept(BlipFillElement blipFill) {
		FillStyle style = new FillStyle();
		style.type = 3;
		addStyle(style);
	}

	/** A pattern fill gives the run no single color either; the previous fill color stays. */
	@Override
	public final void accept(PatternFillElement pattern) {
		FillStyle style = new FillStyle();
		style.type = 1;
		addStyle(style);
	}

	@Override
	public final void setTypeface(String name, String panose) {
		runProps.typeface = name;
		runProps.panose = panose;
	}

	/**
	 * resolve and register serve the highlight ColorHandler. Names are looked up in the context's
	 * theme, and register ignores the name and stores the color as the highlight.
	 */
	@Override
	public final ColorValue resolve(String name) {
		return this.context.getTheme().getColor(name);
	}

	@Override
	public final void register(String name, ColorValue color) {
		runProps.highlightColor = color;
	}

	@Override
	public final Theme getTheme() {
		return this.context.getTheme();
	}

	@Override
	public final boolean allowsChildren() {
		return false;
	}

	/**
	 * A hyperlink click colors the run with the theme's link color and underlines it.
	 */
	@Override
	public final void startElement(XmlParser parser, String tag, Attributes attribs) throws SAXException {
		if (localName(tag, parser).equals("hlinkClick")) {
			runProps.fillColor = resolve("hlink");
			runProps.underline = TriState.TRUE;
		}
		// After that the child goes through the usual sequence matching.
		super.startElement(parser, tag, attribs);
	}
}
