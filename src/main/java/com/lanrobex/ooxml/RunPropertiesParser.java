/*
 * Gathers the children of one run-properties element into a DefaultStyle keyed by integers, then
 * hands that set to a PropertyListener. The constructor binds 27 child element names to handlers.
 * The small nested handlers hold a weak reference back to this parser and each writes at most one
 * key into its properties field. The parser itself receives the font, border, shading, underline,
 * highlight and revision callbacks and writes them the same way. init starts a fresh set for each
 * element, the handlers fill it, and onOpen adds explicit resets for properties dropped since a
 * recorded change before passing the set on; RunParser keeps it as the pending properties for the
 * text that follows.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Parses an XML element that contains a property list for a run
 * (CT_RPrBase in the specification)
 */
public final class RunPropertiesParser extends SequenceElementHandler implements BorderHandler.BordersListener, DeleteHandler.RevisionListener, InsertHandler.LanguageListener, UnderlineParser.UnderlineListener, RFontsHandler.FontsListener, RevisionPropsHandler.RevisionListener, ShadingHandler.ShadingListener, ValueElement.Listener {
    /**
     * Receives the finished property set from onOpen; a ParseException3 thrown here propagates out
     * of onOpen.
     */
    public static interface PropertyListener {
        void setPendingProps(DefaultStyle newProps) throws ParseException3;
    }

    /**
     * Held weakly, so this parser does not keep its callback alive; it stays null when the
     * constructor got no callback, and onOpen then notifies no one.
     */
    protected WeakReference<PropertyListener> listener;
    /**
     * Weak link to the conversion context, used for style and font index lookups and for the
     * theme; it is null when no context was given, and RunStyleHandler then writes no style key.
     */
    protected WeakReference<ConversionContext> styles;
    /**
     * The set being built for the current element; init replaces it, and the handlers and
     * callbacks below fill it.
     */
    protected DefaultStyle properties;
    /**
     * Change record from the latest setRunProps call; onOpen consumes it and clears it.
     */
    protected ChangeTypeKey pendingRun;

    /**
     * Creates a new parser instance.
     * @param callback a listener to be notified of the obtained property set.
     */
    public RunPropertiesParser(final PropertyListener callback, final ConversionContext styles) {
        super("rPr");

        // A null callback or context leaves the matching weak reference null instead of wrapping
        // null.
        if (callback != null) {
            this.listener = new WeakReference<RunPropertiesParser.PropertyListener>(callback);
        }
        if (styles != null) {
            this.styles = new WeakReference<ConversionContext>(styles);
        }
        // Each of the 27 slots ties a child element's local name to the handler that parses it.
        this.children = new ChildBinding[27];
        // The theme is read once here and shared by the color, underline, border and shading
        // handlers; they get null when no context was given.
        final Theme theme = styles != null ? styles.getTheme() : null;
        this.children[0] = new ChildElement("del", new DeleteHandler(this));
        this.children[1] = new ChildElement("ins", new InsertHandler(this));
        this.children[2] = new ChildElement("rStyle", new EnumProperty("rStyle", new RunStyleHandler(this)));
        this.children[3] = new ChildElement("rFonts", new RFontsHandler(this));
        this.children[4] = new ChildElement("b", new BoolValueBinding("b", new BoldHandler(this)));
        this.children[5] = new ChildElement("i", new BoolValueBinding("i", new ItalicHandler(this)));
        this.children[6] = new ChildElement("caps", new BoolValueBinding("caps", new CapsHandler(this)));
        this.children[7] = new ChildElement("smallCaps", new BoolValueBinding("smallCaps", new SmallCapsHandler(this)));
        this.children[8] = new ChildElement("strike", new BoolValueBinding("strike", new StrikeHandler(this)));
        this.children[9] = new ChildElement("dstrike", new BoolValueBinding("dstrike", new DoubleStrikeHandler(this)));
        this.children[10] = new ChildElement("outline", new BoolValueBinding("outline", new OutlineHandler(this)));
        this.children[11] = new ChildElement("shadow", new BoolValueBinding("shadow", new ShadowHandler(this)));
        this.children[12] = new ChildElement("emboss", new BoolValueBinding("emboss", new EmbossHandler(this)));
        this.children[13] = new ChildElement("imprint", new BoolValueBinding("imprint", new ImprintHandler(this)));
        this.children[14] = new ChildElement("vanish", new BoolValueBinding("vanish", new VanishHandler(this)));
        this.children[15] = new ChildElement("color", new ColorElement("color", new ColorHandler(this), theme));
        this.children[16] = new ChildElement("spacing", new IntElementHandler("spacing", new SpacingHandler(this)));
        this.children[17] = new ChildElement("w", new IntElementHandler("w", new WidthHandler(this)));
        this.children[18] = new ChildElement("position", new IntElementHandler("position", new PositionHandler(this)));
        this.children[19] = new ChildElement("sz", new IntElementHandler("sz", new FontSizeHandler(this)));
        this.children[20] = new ChildElement("highlight", new ValueElement("highlight", this));
        this.children[21] = new ChildElement("u", new UnderlineParser(this, theme));
        this.children[22] = new ChildElement("bdr", new BorderHandler(this, theme));
        this.children[23] = new ChildElement("shd", new ShadingHandler(this, theme));
        this.children[24] = new ChildElement("vertAlign", new EnumProperty("vertAlign", new VertAlignHandler(this)));
        this.children[25] = new ChildElement("rtl", new BoolValueBinding("rtl", new RtlHandler(this)));
        // The rPrChange handler is the only child handler given the context itself rather than
        // just this parser or the theme.
        this.children[26] = new ChildElement("rPrChange", new RevisionPropsHandler(styles, this));
    }

    /**
     * Stores the on/off value as given under key 123, so an explicit false is written too rather
     * than skipped.
     */
    static final class RtlHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public RtlHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            Boolean bold = value.getValue();
            this.contextRef.get().properties.set(123, BooleanValue2.valueOf(bold.booleanValue()));
        }
    }

    /**
     * Like the other boolean handlers, writes true or false exactly as read under key 105, so a
     * false here replaces any earlier true in the same set.
     */
    static final class BoldHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public BoldHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            Boolean bold = value.getValue();
            this.contextRef.get().properties.set(105, BooleanValue2.valueOf(bold.booleanValue()));
        }
    }

    /**
     * Same pattern as BoldHandler, using key 104.
     */
    static final class ItalicHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public ItalicHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            Boolean italic = value.getValue();
            this.contextRef.get().properties.set(104, BooleanValue2.valueOf(italic.booleanValue()));
        }
    }

    /**
     * Stores the integer exactly as read under key 107; no unit conversion happens here.
     */
    static final class FontSizeHandler extends WeakOwnerListener<RunPropertiesParser> implements IntElementHandler.IntValueListener {
        public FontSizeHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(IntegerAttribute element) throws ParseException3 {
            Integer size = element.getValue();
            this.contextRef.get().properties.set(107, IntValue2.of(size.intValue()));
        }
    }

    /**
     * Position, width and spacing follow the same pattern, writing the raw integer under keys 130,
     * 129 and 117.
     */
    static final class PositionHandler extends WeakOwnerListener<RunPropertiesParser> implements IntElementHandler.IntValueListener {
        public PositionHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(IntegerAttribute element) throws ParseException3 {
            Integer position = element.getValue();
            this.contextRef.get().properties.set(130, IntValue2.of(position.intValue()));
        }
    }

    static final class WidthHandler extends WeakOwnerListener<RunPropertiesParser> implements IntElementHandler.IntValueListener {
        public WidthHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(IntegerAttribute element) throws ParseException3 {
            Integer width = element.getValue();
            this.contextRef.get().properties.set(129, IntValue2.of(width.intValue()));
        }
    }

    static final class SpacingHandler extends WeakOwnerListener<RunPropertiesParser> implements IntElementHandler.IntValueListener {
        public SpacingHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(IntegerAttribute element) throws ParseException3 {
            Integer spacing = element.getValue();
            this.contextRef.get().properties.set(117, IntValue2.of(spacing.intValue()));
        }
    }

    /**
     * Writes key 108 in both cases: an automatic color becomes Color5.AUTO, anything else the
     * concrete color from the event.
     */
    static final class ColorHandler extends WeakOwnerListener<RunPropertiesParser> implements ColorElement.ColorListener {
        public ColorHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void accept(ColorEvent element) throws ParseException3 {
            if (!element.isAuto()) {
                this.contextRef.get().properties.set(108, element.getColor());
            } else {
                this.contextRef.get().properties.set(108, Color5.AUTO);
            }
        }
    }

    /**
     * Turns a style id into a style index under key 0.
     */
    static final class RunStyleHandler extends WeakOwnerListener<RunPropertiesParser> implements EnumProperty.EnumListener {
        public RunStyleHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(StringAttribute val) throws ParseException3 {
            // A style element without a value is treated as malformed and aborts parsing.
            if (val.isNull()) {
                throw new ParseException3();
            }
            // Without a context, no style key is written at all.
            if (this.contextRef.get().styles != null) {
                int index = this.contextRef.get().styles.get().findStyleIndex(val.getValue());
                // An unknown id falls back to the index of DefaultParagraphFont, and that second
                // lookup's result is stored without a further check.
                if (index == -1) {
                    index = this.contextRef.get().styles.get().findStyleIndex("DefaultParagraphFont");
                }
                this.contextRef.get().properties.set(0, IntValue2.of(index));
            }
        }
    }

    /**
     * Looks the name up in the context's font table; a miss (-1) is mapped to index 0, so this
     * method never stores -1.
     */
    private void setStyleFontRef(String fontName, int propName) {
        int idx = this.styles.get().findFontIndex(fontName);
        if (idx == -1) {
            idx = 0;
        }
        this.properties.set(propName, IntValue2.of(idx));
    }

    /**
     * Each direct font setter ignores a null name and keeps any earlier value; ascii writes key
     * 100, hAnsi 103, eastAsia 101 and cs 102.
     */
    @Override
    public final void setAsciiFont(final String fontName) {
        if (fontName != null) {
            setStyleFontRef(fontName, 100);
        }
    }

    @Override
    public final void setHAnsiFont(final String fontName) {
        if (fontName != null) {
            setStyleFontRef(fontName, 103);
        }
    }

    @Override
    public final void setEastAsiaFont(final String fontName) {
        if (fontName != null) {
            setStyleFontRef(fontName, 101);
        }
    }

    @Override
    public final void setCsFont(final String fontName) {
        if (fontName != null) {
            setStyleFontRef(fontName, 102);
        }
    }

    /**
     * Resolves a theme font reference in three steps. The theme maps the reference name to a
     * typeface, the typeface is looked up like a direct font name (a miss gives 0), and the index
     * is stored together with a subtype recording which theme slot was named. Nothing is written
     * when the context has no theme.
     */
    private void setThemeFontRef(String fontName, int propName) {
        final Theme theme = this.styles.get().getTheme();
        if (theme != null) {
            final String typeface = theme.getFontByName(fontName);
            int idx = this.styles.get().findFontIndex(typeface);
            if (idx == -1) {
                idx = 0;
            }
            // Mapping: majorEastAsia, majorBidi, majorAscii and majorHAnsi give 0 to 3, and the
            // minor names give 4 to 7 in the same order; any other name keeps 2. For example,
            // minorHAnsi gives 7, while an unmatched name such as majorX stays at 2.
            int subType = 2;
            if (fontName.startsWith("major")) {
                if (fontName.compareTo("majorAscii") == 0) {
                    subType = 2;
                }
                if (fontName.compareTo("majorHAnsi") == 0) {
                    subType = 3;
                }
                if (fontName.compareTo("majorBidi") == 0) {
                    subType = 1;
                }
                if (fontName.compareTo("majorEastAsia") == 0) {
                    subType = 0;
                }
            }
            else if (fontName.startsWith("minor")) {
                if (fontName.compareTo("minorAscii") == 0) {
                    subType = 6;
                }
                if (fontName.compareTo("minorHAnsi") == 0) {
                    subType = 7;
                }
                if (fontName.compareTo("minorBidi") == 0) {
                    subType = 5;
                }
                if (fontName.compareTo("minorEastAsia") == 0) {
                    subType = 4;
                }
            }
            this.properties.set(propName, new SubtypedIntValue(idx, subType));
        }
    }

    /**
     * Theme setters write the same keys as the direct font setters, so whichever call for a slot
     * runs last decides its value.
     */
    @Override
    public final void setAsciiTheme(final String fontName) {
        if (fontName != null) {
            setThemeFontRef(fontName, 100);
        }
    }

    @Override
    public final void setHAnsiTheme(final String fontName) {
        if (fontName != null) {
            setThemeFontRef(fontName, 103);
        }
    }

    @Override
    public final void setCsTheme(final String fontName) {
        if (fontName != null) {
            setThemeFontRef(fontName, 102);
        }
    }

    @Override
    public final void setEastAsiaTheme(final String fontName) {
        if (fontName != null) {
            setThemeFontRef(fontName, 101);
        }
    }

    /**
     * Strike and dstrike share key 114 with the fixed values 1 and 2, so whichever handler runs
     * later overwrites the other.
     */
    static final class DoubleStrikeHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public DoubleStrikeHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            value.getValue().booleanValue();
            IntValue2 val = IntValue2.of(2);
            this.contextRef.get().properties.set(114, val);
        }
    }

    static final class StrikeHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public StrikeHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            value.getValue().booleanValue();
            IntValue2 val = IntValue2.of(1);
            this.contextRef.get().properties.set(114, val);
        }
    }

    static final class CapsHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public CapsHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            final Boolean caps = value.getValue();
            this.contextRef.get().properties.set(128, BooleanValue2.valueOf(caps.booleanValue()));
        }
    }

    static final class SmallCapsHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public SmallCapsHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            final Boolean caps = value.getValue();
            this.contextRef.get().properties.set(127, BooleanValue2.valueOf(caps.booleanValue()));
        }
    }

    /**
     * Maps the vertAlign string to an integer under key 112.
     */
    static final class VertAlignHandler extends WeakOwnerListener<RunPropertiesParser> implements EnumProperty.EnumListener {
        public VertAlignHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(StringAttribute va) throws ParseException3 {
            if (va.isNull()) {
                throw new ParseException3();
            }
            // baseline gives 0, superscript 1 and subscript 2; any other string also falls back to
            // 0, while a missing value throws.
            int vertAlign = 0;
            final String vertAlingStr = va.getValue();
            if (vertAlingStr.compareTo("baseline") == 0) {
                vertAlign = 0;
            } else if (vertAlingStr.compareTo("superscript") == 0) {
                vertAlign = 1;
            } else if (vertAlingStr.compareTo("subscript") == 0) {
                vertAlign = 2;
            }
            this.contextRef.get().properties.set(112, IntValue2.of(vertAlign));
        }
    }

    /**
     * Outline, emboss and imprint each write a fixed value to key 115: 4, 2 and 3. Shadow reads
     * that key before writing.
     */
    static final class OutlineHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public OutlineHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            value.getValue().booleanValue();
            this.contextRef.get().properties.set(115, IntValue2.of(4));
        }
    }

    static final class ShadowHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public ShadowHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            IntValue2 emboss = (IntValue2) this.contextRef.get().properties.get(115);
            int initValue = 1;
            // shadow combined with an outline gets its own value
            if (emboss != null && emboss.getValue() == 4) {
                initValue = 5;
            }
            boolean embossed = value.getValue();
            // Only a true value writes. Worked cases: outline then shadow ends at 5; emboss then
            // shadow ends at 1; shadow then outline ends at 4, because outline overwrites
            // unconditionally.
            if (embossed) {
                this.contextRef.get().properties.set(115, IntValue2.of(initValue));
            }
        }
    }

    static final class EmbossHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public EmbossHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            value.getValue().booleanValue();
            this.contextRef.get().properties.set(115, IntValue2.of(2));
        }
    }

    static final class ImprintHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public ImprintHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            value.getValue().booleanValue();
            this.contextRef.get().properties.set(115, IntValue2.of(3));
        }
    }

    /**
     * Stores the on/off value under key 116.
     */
    static final class VanishHandler extends WeakOwnerListener<RunPropertiesParser> implements BoolValueBinding.BoolValueListener {
        public VanishHandler(RunPropertiesParser parser) {
            super(parser);
        }
        
        @Override
        public void onValue(OnOffValue value) throws ParseException3 {
            final Boolean caps = value.getValue();
            this.contextRef.get().properties.set(116, BooleanValue2.valueOf(caps.booleanValue()));
        }
    }

    /**
     * Every border callback writes key 120, so a later call replaces an earlier one.
     */
    @Override
    public final void setBorder(final String elementName, final BorderValue value) {
        this.properties.set(120, value);
    }

    /**
     * Sets key 132 to true; no false form exists here.
     */
    @Override
    public final void setNoProof() {
        this.properties.set(132, BooleanValue2.TRUE_INSTANCE);
    }

    /**
     * Shading callbacks: color goes to key 110, fill to 109 and pattern to 111.
     */
    @Override
    public final void setColor(final Color5 value) {
        this.properties.set(110, value);
    }

    @Override
    public final void setFillColor(final Color5 value) {
        this.properties.set(109, value);
    }

    @Override
    public final void setPattern(final IntValue2 value) {
        this.properties.set(111, value);
    }

    /**
     * Underline callbacks: type goes to key 106 and color to 113.
     */
    @Override
    public final void setUnderlineType(final IntValue2 value) {
        this.properties.set(106, value);
    }

    @Override
    public final void setUnderlineColor(final Color5 value) {
        this.properties.set(113, value);
    }

    /**
     * Finishes the set. When setRunProps recorded a change whose key 1805 holds earlier
     * properties, each listed key that was set before but is absent now gets a neutral value,
     * turning the change into an explicit reset; the set is then handed to the listener.
     */
    @Override
    public final void onOpen(final XmlParser parser) throws ParseException3 {
        if (this.pendingRun != null) {
            final BytesProperty run = (BytesProperty) this.pendingRun.get(1805);
            if (run != null) {
                // properties present before the change but missing now get reset explicitly
                final PropertySet defaultProps = run.getProperties();
                // Neutral values are false for keys 104, 105, 116 and 123, and 0 for keys 106,
                // 112, 114, 117 and 130. Keys 113 and 108 get Color5(-1), 119 gets
                // HighlightColor.NONE, 107 gets 21 and 129 gets 100. For example, an earlier set
                // holding 105 with no b element now yields 105 = false; keys missing from the
                // earlier set stay absent.
                if (defaultProps.get(104) != null && this.properties.get(104) == null) {
                    this.properties.set(104, BooleanValue2.FALSE_INSTANCE);
                }
                if (defaultProps.get(105) != null && this.properties.get(105) == null) {
                    this.properties.set(105, BooleanValue2.FALSE_INSTANCE);
                }
                if (defaultProps.get(106) != null && this.properties.get(106) == null) {
                    this.properties.set(106, IntValue2.of(0));
                }
                if (defaultProps.get(113) != null && this.properties.get(113) == null) {
                    this.properties.set(113, new Color5(-1));
                }
                if (defaultProps.get(107) != null && this.properties.get(107) == null) {
                    this.properties.set(107, IntValue2.of(21));
                }
                if (defaultProps.get(108) != null && this.properties.get(108) == null) {
                    this.properties.set(108, new Color5(-1));
                }
                if (defaultProps.get(112) != null && this.properties.get(112) == null) {
                    this.properties.set(112, IntValue2.of(0));
                }
                if (defaultProps.get(114) != null && this.properties.get(114) == null) {
                    this.properties.set(114, IntValue2.of(0));
                }
                if (defaultProps.get(116) != null && this.properties.get(116) == null) {
                    this.properties.set(116, BooleanValue2.FALSE_INSTANCE);
                }
                if (defaultProps.get(117) != null && this.properties.get(117) == null) {
                    this.properties.set(117, IntValue2.of(0));
                }
                if (defaultProps.get(119) != null && this.properties.get(119) == null) {
                    this.properties.set(119, HighlightColor.NONE);
                }
                if (defaultProps.get(123) != null && this.properties.get(123) == null) {
                    this.properties.set(123, BooleanValue2.FALSE_INSTANCE);
                }
                if (defaultProps.get(129) != null && this.properties.get(129) == null) {
                    this.properties.set(129, IntValue2.of(100));
                }
                if (defaultProps.get(130) != null && this.properties.get(130) == null) {
                    this.properties.set(130, IntValue2.of(0));
                }
            }
            // Cleared so the change record cannot reset keys in the next element's set.
            this.pendingRun = null;
        }
        if (this.listener != null) {
            // The listener receives this very object, not a copy.
            this.listener.get().setPendingProps(this.properties);
        }
    }

    /**
     * Highlight value goes to key 119.
     */
    @Override
    public final void onValue(final HighlightColor value) {
        this.properties.set(119, value);
    }

    /**
     * Deletion flag at key 131.
     */
    @Override
    public final void setDeleted() {
        this.properties.set(131, BooleanValue2.TRUE_INSTANCE);
    }

    /**
     * Revision author at key 197.
     */
    @Override
    public final void setAuthor(final StringProperty value) {
        this.properties.set(197, value);
    }

    /**
     * Revision date at key 198.
     */
    @Override
    public final void setDate(final StringProperty value) {
        this.properties.set(198, value);
    }

    /**
     * Keeps the change for onOpen, and also stores it in the set itself under key 138, wrapped in
     * a BytesProperty.
     */
    @Override
    public final void setRunProps(final ChangeTypeKey value) {
        this.pendingRun = value;
        this.properties.set(138, new BytesProperty(value));
    }

    @Override
    public final void init(final String localName, final Attributes attrs, final XmlParser parser) throws ParseException3 {
        super.init(localName, attrs, parser);
        // A new set for each element, so values from one run-properties element never carry into
        // the next, and a set already handed to a listener is not written again by this parser.
        this.properties = new DefaultStyle();
    }
}
