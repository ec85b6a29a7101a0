/*
 * Collects the run properties of an "rPr" element into a DefaultStyle keyed by integer property
 * codes. The constructor binds each child element name to a value parser and a small handler.
 * Those handlers, and this class through the listener interfaces it implements, each write one
 * code into properties. init creates a fresh DefaultStyle each time the element starts, so every
 * handler call must come after init, and onOpen passes that object to the registered
 * PropertiesListener. Font names are resolved to indices through the ConversionContext, and
 * several children share one code, so the value written last wins.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class OriginalRunPropertiesParser extends SequenceElementHandler implements
									BorderHandler.BordersListener,
									DeleteHandler.RevisionListener,
									InsertHandler.LanguageListener,
									UnderlineParser.UnderlineListener,
									RFontsHandler.FontsListener,
									ShadingHandler.ShadingListener,
									ValueElement.Listener {

	
	/**
	 * Properties of the element being parsed, replaced by init; the nested handlers reach this
	 * field through context.get().
	 */
	protected DefaultStyle properties;
	/**
	 * Both references are weak, so this parser does not keep the listener or the document alive;
	 * each stays null when null is passed in.
	 */
	protected WeakReference<PropertiesListener> listener;
	protected WeakReference<ConversionContext> documentRef;
	
	public OriginalRunPropertiesParser(PropertiesListener listener,
			ConversionContext documentRef) {
		super("rPr");
		if (listener != null) {
			this.listener = new WeakReference<PropertiesListener>(
					listener);
		}
		if (documentRef != null) {
			this.documentRef = new WeakReference<ConversionContext>(
					documentRef);
		}
		// The children read the theme from documentRef while they are built here, so documentRef
		// must not be null.
		children = new ChildBinding[] {
				new ChildElement("del", new DeleteHandler(this)),
				new ChildElement("rStyle", new EnumProperty("rStyle",
						new StyleHandler(this))),
						
				new ChildElement("rFonts", new RFontsHandler(this)),

				new ChildElement("b", new BoolValueBinding("b",
						new BoldHandler(this))),

				new ChildElement("i", new BoolValueBinding("i",
						new ItalicHandler(this))),

				new ChildElement("caps", new BoolValueBinding("caps",
						new CapsHandler(this))),

				new ChildElement("smallCaps", new BoolValueBinding("smallCaps",
						new SmallCapsHandler(this))),

				new ChildElement("strike", new BoolValueBinding("strike",
						new StrikeHandler(this))),

				new ChildElement("dstrike", new BoolValueBinding("dstrike",
						new DoubleStrikeHandler(this))),

				new ChildElement("outline", new BoolValueBinding("outline",
						new OutlineHandler(this))),
				
				new ChildElement("shadow", new BoolValueBinding("shadow",
						new ShadowHandler(this))),
						
				new ChildElement("emboss", new BoolValueBinding("emboss",
						new EmbossHandler(this))),
						
				new ChildElement("imprint", new BoolValueBinding("imprint",
						new ImprintHandler(this))),
				
				new ChildElement("vanish", new BoolValueBinding("vanish",
						new VanishHandler(this))),

				new ChildElement("color", new ColorElement("color",
						new ColorHandler(this), documentRef.getTheme())),

				new ChildElement("spacing", new IntElementHandler("spacing",
						new CharSpacingHandler(this))),

				new ChildElement("w", new IntElementHandler("w",
						new ScaleHandler(this))),

				new ChildElement("position", new IntElementHandler("position",
						new PositionHandler(this))),

				new ChildElement("sz", new IntElementHandler("sz",
						new FontSizeHandler(this))),

				new ChildElement("highlight", new ValueElement("highlight", this)),

				new ChildElement("u", new UnderlineParser(this, documentRef.getTheme())),

				new ChildElement("bdr", new BorderHandler(this,
						documentRef.getTheme())),

				new ChildElement("shd", new ShadingHandler(this,
						documentRef.getTheme())),

				new ChildElement("vertAlign", new EnumProperty("vertAlign",
						new VertAlignHandler(this))),

				new ChildElement("rtl", new BoolValueBinding("rtl",
						new RtlHandler(this)))
		};
	}

	/**
	 * Stores the document's index for the font name under code type; a name the document does not
	 * know is stored as index 0.
	 */
	private void setFontByName(String name, int type) {
  		int index = documentRef.get().getFontIndex(name);
		if (index == -1) { // it wasn't found
			index = 0;
		}

		properties.put(type, IntValue2 .of(index));
	}
	
	/**
	 * The ascii, cs, eastAsia and hAnsi setters use codes 100, 101, 102 and 103. The font-name and
	 * theme variants share these codes, so whichever arrives last for a slot replaces the other.
	 * Null values are ignored.
	 */
	@Override
	public final void setAsciiTheme(String value) {
		if (value != null ) {
			setThemeFont(value, 100);
		}
	}
	@Override
	public final void setCsFont(String value) {
		if (value != null) {
			setFontByName(value, 101);
		}
	}
	@Override
	public final void setCsTheme(String value) {
		if (value != null ) {
			setThemeFont(value, 101);
		}
	}
	@Override
	public final void setEastAsiaFont(String value) {
		if (value != null) {
			setFontByName(value, 102);
		}
	}
	@Override
	public final void setEastAsiaTheme(String value) {
		if (value != null ) {
			setThemeFont(value, 102);
		}
	}
	@Override
	public final void setAsciiFont(String value) {
		if (value != null) {
			setFontByName(value, 100);
		}
	}	
	@Override
	public final void setHAnsiFont(String value) {
		if (value != null) {
			setFontByName(value, 103); // hAnsi
		}
	}
	@Override
	public final void setHAnsiTheme(String value) {
		if (value != null ) {
			setThemeFont(value, 103); // hAnsi
		}
	}
	
	/**
	 * Resolves a theme font name such as "minorHAnsi" to an actual font through the theme. It
	 * stores that font's index (0 if unknown) together with a script number. Nothing is stored
	 * when the document has no theme.
	 */
	private void setThemeFont(String type, int runProperty) {
		Theme theme = documentRef.get().getTheme();
		if (theme != null) {
			String theFont = theme.getFontByName(type);
			int fontIndex = documentRef.get().getFontIndex(theFont);
			if (fontIndex == -1) { // it wasn't found
				fontIndex = 0;
			}
			
			int script = 0;
			// Script numbers are majorEastAsia 0, majorBidi 1, majorHAnsi 3, minorEastAsia 4,
			// minorBidi 5, minorAscii 6 and minorHAnsi 7, and every other name, majorAscii
			// included, gets 2. Example: "minorHAnsi" is set to 2 by the Ascii test, then to 7,
			// and the later tests leave it at 7.
			if (type.startsWith("major")) {
				type.compareTo("majorAscii");
				script = type.compareTo("majorHAnsi") == 0 ? 3 : 2;
				script = type.compareTo("majorBidi") == 0 ? 1 : script;
				script = type.compareTo("majorEastAsia") == 0 ? 0 : script;
			} else if (type.startsWith("minor")) {
				script = type.compareTo("minorAscii") == 0 ? 6 : 2;
				script = type.compareTo("minorHAnsi") == 0 ? 7 : script;
				script = type.compareTo("minorBidi") == 0 ? 5 : script;
				script = type.compareTo("minorEastAsia") == 0 ? 4 : script;
			} else {
				script = 2;
			}
			properties.put(runProperty, new SubtypedIntValue(fontIndex, script));
		}
	}

	// hands the collected properties to the listener
	@Override
    public final void onOpen(XmlParser parser) throws ParseException3 {
		// The listener is held weakly, so it must still be referenced elsewhere when this runs.
		if (listener != null) {
			listener.get().accept(properties);
		}
    }

	@Override
	public final void init(String uri, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(uri, attributes, parser);
		// A new DefaultStyle for each element keeps properties from one run out of the next.
		this.properties = new DefaultStyle();
	}

	@Override
	public final void setBorder(String name, BorderValue value) {
		// Every border name goes to the same code, 120, unlike the paragraph parser, which gives
		// each side its own code.
		properties.put(120, value);
	}

	@Override
	public final void setNoProof() {
		// setNoProof and setDeleted only ever store TRUE, under 132 and 131.
		properties.put(132, BooleanValue2.TRUE_INSTANCE);
	}

	@Override
	public final void setColor(Color5 value) {
		// Shading reports its color under 110, fill under 109 and pattern under 111. Underline
		// type and color use 106 and 113, and highlight uses 119.
		properties.put(110, value);
	}

	@Override
	public final void setFillColor(Color5 value) {
		properties.put(109, value);
	}

	@Override
	public final void setPattern(IntValue2 value) {
		properties.put(111, value);
	}

	@Override
	public final void setUnderlineType(IntValue2 value) {
		properties.put(106, value);
	}

	@Override
	public final void setUnderlineColor(Color5 value) {
		properties.put(113, value);
	}

	@Override
	public final void onValue(HighlightColor valueValueEnum) {
		properties.put(119, valueValueEnum);
	}

	@Override
	public final void setDeleted() {
		properties.put(131, BooleanValue2.TRUE_INSTANCE);
	}

	/**
	 * Receives the finished DefaultStyle; a ParseException3 thrown by accept propagates out of
	 * onOpen.
	 */
	public static interface PropertiesListener {
		void accept(DefaultStyle props) throws ParseException3;
	}

	// Definitions of default handlers:
	static final class CapsHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		/**
		 * Each handler below holds its parser weakly through WeakOwnerListener, so context.get()
		 * works only while the parser itself is still referenced elsewhere; the handlers keep no
		 * state of their own.
		 */
		public CapsHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			// On/off children store the parsed value as a BooleanValue2: caps 128, smallCaps 127,
			// bold 105, italic 104, vanish 116 and rtl 123.
			context.get().properties.put(128, BooleanValue2
					.valueOf(value.getValue()));
		}
	}

	static final class CharSpacingHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				IntElementHandler.IntValueListener {
		public CharSpacingHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(IntegerAttribute value) throws ParseException3 {
			// Integer children store the parsed number unchanged: spacing 117, sz 107, position
			// 130 and w 129.
			context.get().properties.put(117, IntValue2.of(value.getValue()));
		}
	}

	static final class VertAlignHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				EnumProperty.EnumListener {
		public VertAlignHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(StringAttribute value) throws ParseException3 {
			// throw an exception if value is absent
			if (value.isMissing()) {
				// A vertAlign without a value aborts with ParseException3 instead of storing a
				// default.
				throw new ParseException3();
			} else {
				String str = value.getValue();
				// "subscript" maps to 2, "superscript" to 1, and any other value, such as
				// "baseline", to 0, all stored under 112.
				int align = str.compareTo("subscript") == 0 ? 2 : 0;
				align = str.compareTo("superscript") == 0 ? 1 : align;

				context.get().properties.put(112, IntValue2
						.of(align));
			}
		}
	}
	static final class SmallCapsHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public SmallCapsHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(127,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class BoldHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public BoldHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(105,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class ItalicHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public ItalicHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(104,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class FontSizeHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				IntElementHandler.IntValueListener {
		public FontSizeHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(IntegerAttribute value) throws ParseException3 {
			context.get().properties.put(107, IntValue2 .of(value
					.getValue()));
		}
	}

	static final class PositionHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				IntElementHandler.IntValueListener {
		public PositionHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(IntegerAttribute value) throws ParseException3 {
			context.get().properties.put(130, IntValue2 .of(value
					.getValue()));
		}
	}

	static final class StyleHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				EnumProperty.EnumListener {
		public StyleHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(StringAttribute value) throws ParseException3 {
			// throw an exception if value is absent
			if (value.isMissing()) {
				throw new ParseException3();
			} else {
				// With no document reference the style is skipped, and code 0 is not stored.
				if (context.get().documentRef != null) {
					int index = context.get().documentRef.get().getStyleIndex(
							value.getValue());
					if (index == -1) { // it wasn't found - assume it's the
										// default style
						index = context.get().documentRef.get().getStyleIndex(
								"DefaultParagraphFont");
					}

					// If "DefaultParagraphFont" is also unknown, the stored index is -1.
					context.get().properties.put(0, IntValue2 .of(index));
				}
			}
		}
	}

	// the emboss, imprint, outline and strike handlers read the value but
	// always apply their effect
	static final class ImprintHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public ImprintHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			value.getValue().booleanValue();
			// Imprint, emboss and outline all write code 115, with 3, 2 and 4, so only the last of
			// them handled survives.
			IntValue2 embossValue = IntValue2 .of(3);
			context.get().properties.put(115, embossValue);
		}
	}

	static final class EmbossHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public EmbossHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			value.getValue().booleanValue();
			IntValue2 embossValue = IntValue2 .of(2);
			context.get().properties.put(115, embossValue);
		}
	}

	static final class OutlineHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public OutlineHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			value.getValue().booleanValue();
			IntValue2 embossValue = IntValue2 .of(4);
			context.get().properties.put(115, embossValue);
		}
	}

	static final class ShadowHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public ShadowHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			// check if we have outline
			IntValue2 val = (IntValue2)context.get().properties.getValue(115);
			// Shadow combines with an outline already stored: outline (4) plus a true shadow gives
			// 5, a true shadow alone gives 1, and a false shadow leaves 115 as it was. If outline
			// is handled after shadow, it overwrites the value with 4.
			if (val != null && val.getValue() == 4) {
				if (value.getValue()) {
					context.get().properties.put(115, IntValue2
							.of(5));
				}
			} else {
				if (value.getValue()) {
					context.get().properties.put(115, IntValue2
							.of(1));
				}
			}
		}
	}

	static final class VanishHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public VanishHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(116,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class ColorHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				ColorElement.ColorListener {
		public ColorHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void accept(ColorEvent event) throws ParseException3 {
			// An automatic color is stored as Color5.AUTO rather than a concrete color, so code
			// 108 is set whenever this handler runs.
			if (!event.isAuto()) {
				context.get().properties.put(108, event.getColor());
			} else {
				context.get().properties.put(108, 
						Color5.AUTO);
			}
		}
	}

	static final class DoubleStrikeHandler extends
			WeakOwnerListener<OriginalRunPropertiesParser> implements BoolValueBinding.BoolValueListener {
		public DoubleStrikeHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			// Double strike (2) and single strike (1) share code 114, so whichever is handled last
			// decides.
			value.getValue().booleanValue();
			IntValue2 strikeValue = IntValue2 .of(2);
			context.get().properties.put(114,
					strikeValue);
		}
	}

	static final class StrikeHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				BoolValueBinding.BoolValueListener {
		public StrikeHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			value.getValue().booleanValue();
			IntValue2 strikeValue = IntValue2 .of(1);
			context.get().properties.put(114,
					strikeValue);
		}
	}

	static final class ScaleHandler extends WeakOwnerListener<OriginalRunPropertiesParser>
			implements
				IntElementHandler.IntValueListener {

		public ScaleHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(IntegerAttribute value) throws ParseException3 {
			context.get().properties.put(129, IntValue2 .of(value
					.getValue()));
		}
	}

	static final class RtlHandler extends WeakOwnerListener<OriginalRunPropertiesParser> implements
			BoolValueBinding.BoolValueListener {
		public RtlHandler(OriginalRunPropertiesParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(123, BooleanValue2
					.valueOf(value.getValue()));
		}
	}
}
