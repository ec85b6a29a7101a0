/*
 * Parses one lvl element into a LevelProps map keyed by number codes 900 to 910. init creates the
 * map only for a valid ilvl. Each child handler and listener method stores one code, and onOpen
 * passes the map and level number to the LevelListener. Paragraph and run properties arrive from
 * the pPr and rPr children as write and setPendingProps calls and are stored as BytesProperty
 * values.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class NumberingLevel extends SequenceElementHandler implements JustificationBinding.JustificationListener, NumberFormatElement.NumberFormatListener, ParagraphPropertiesParser.Output, RunPropertiesParser.PropertyListener {
	static final class LevelStartHandler extends WeakOwnerListener<NumberingLevel> implements IntElementHandler.IntValueListener {
		public LevelStartHandler(NumberingLevel level) {
			super(level);
		}

		@Override
		public final void onValue(IntegerAttribute value) throws ParseException3 {
			// Out-of-range start values are stored as 0; for example, -1 or 70000 gives 0 under
			// code 900, whereas LevelOverride ignores such values.
			int v = value.getValue().intValue();
			if(v < 0 || v > 65535)
				v = 0;
			contextRef.get().levelProps.put(900, IntValue2.of(v));
		}
	}

	static final class LevelRestartHandler extends WeakOwnerListener<NumberingLevel> implements IntElementHandler.IntValueListener {
		public LevelRestartHandler(NumberingLevel level) {
			super(level);
		}

		@Override
		public final void onValue(IntegerAttribute value) throws ParseException3 {
			// The restart level is stored under code 903 as given, with no range check.
			contextRef.get().levelProps.put(903, IntValue2.of(value.getValue().intValue()));
		}
	}

	static final class StyleRefHandler extends WeakOwnerListener<NumberingLevel> implements EnumProperty.EnumListener {
		public StyleRefHandler(NumberingLevel level) {
			super(level);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			NumberingLevel level = contextRef.get();
			// The pStyle value is resolved to a style index through the ConversionContext; -1
			// means no match, and then no 904 is stored.
			int index = level.numberingRef.get().findStyleIndex(attr.getValue());
			if(index != -1)
				level.levelProps.put(904, IntValue2.of(index));
		}
	}

	static final class IsLegalHandler extends WeakOwnerListener<NumberingLevel> implements BoolValueBinding.BoolValueListener {
		public IsLegalHandler(NumberingLevel level) {
			super(level);
		}

		@Override
		public final void onValue(OnOffValue value) throws ParseException3 {
			boolean flag = value.getValue().booleanValue();
			// Code 905 holds the isLgl flag as a BooleanValue2.
			contextRef.get().levelProps.put(905, BooleanValue2.valueOf(flag));
		}
	}

	static final class SuffixHandler extends WeakOwnerListener<NumberingLevel> implements EnumProperty.EnumListener {
		public SuffixHandler(NumberingLevel level) {
			super(level);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			String s = attr.getValue();
			NumberingLevel level = contextRef.get();
			int suff = -1;
			// "tab", "space" and "nothing" map to 0, 1 and 2 under code 906; any other value is
			// ignored rather than rejected.
			if(s.compareTo("tab") == 0)
				suff = 0;
			else
			if(s.compareTo("space") == 0)
				suff = 1;
			else
			if(s.compareTo("nothing") == 0)
				suff = 2;
			if(suff != -1)
				level.levelProps.put(906, IntValue2.of(suff));
		}
	}

	static final class LevelTextHandler extends WeakOwnerListener<NumberingLevel> implements EnumProperty.EnumListener {
		public LevelTextHandler(NumberingLevel level) {
			super(level);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			NumberingLevel level = contextRef.get();
			// The level text is stored unchanged under code 907.
			level.levelProps.put(907, new StringValue(attr.getValue()));
		}
	}
	
	/**
	 * Both are held weakly; ownerRef stays null when no listener is given, and then onOpen reports
	 * nothing.
	 */
	protected WeakReference<NumberingLevel.LevelListener> ownerRef;
	protected WeakReference<ConversionContext> numberingRef;
	protected LevelProps levelProps;
	protected int levelIndex;

	public NumberingLevel(NumberingLevel.LevelListener listener, ConversionContext context) {
		super("lvl");
		if(context != null)
			numberingRef = new WeakReference<ConversionContext>(context);
		if(listener != null)
			ownerRef = new WeakReference<NumberingLevel.LevelListener>(listener);
		children = new ChildBinding[] {
			new ChildElement("start", new IntElementHandler("start", new LevelStartHandler(this))), 
			new ChildElement("numFmt", new NumberFormatElement("numFmt", this)), 
			new ChildElement("lvlRestart", new IntElementHandler("lvlRestart", new LevelRestartHandler(this))), 
			new ChildElement("pStyle", new EnumProperty("pStyle", new StyleRefHandler(this))), 
			new ChildElement("isLgl", new BoolValueBinding("isLgl", new IsLegalHandler(this))), 
			new ChildElement("suff", new EnumProperty("suff", new SuffixHandler(this))), 
			new ChildElement("lvlText", new EnumProperty("lvlText", new LevelTextHandler(this))), 
			new ChildElement("lvlPicBulletId", null), 
			new ChildElement("legacy", null), 
			new ChildElement("lvlJc", new JustificationBinding(this)), 
			new ChildElement("pPr", new ParagraphPropertiesParser(this, context)), 
			new ChildElement("rPr", new RunPropertiesParser(this, context))
		};
	}

	@Override
	public final void write(PropertyBuffer buffer, PropertyList properties, OutputSink dest) throws ParseException3 {
		// The paragraph property buffer from the pPr child becomes code 909.
		levelProps.put(909, new BytesProperty(buffer));
	}

	@Override
	public final void setPendingProps(DefaultStyle properties) throws ParseException3 {
		// Run properties from the rPr child become code 910.
		levelProps.put(910, new BytesProperty(properties));
	}

	@Override
	protected final void onOpen(XmlParser xmlParser) throws ParseException3 {
		if(ownerRef == null)
			return;
		NumberingLevel.LevelListener listener = ownerRef.get();
		// AbstractNumbering stores the map under its per-level key, while LevelOverride keeps the
		// map and ignores this number.
		listener.applyLevel(levelProps, levelIndex);
	}

	@Override
	public final void init(String uri, Attributes attrs, XmlParser out) throws ParseException3 {
		super.init(uri, attrs, out);
		String i = getAttribute(attrs, "ilvl", out);
		if(i != null) {
			// ilvl="4" gives '4' minus 48 = 4. Only the first character counts, and a result
			// outside 0 to 8, or a missing ilvl, throws ParseException3 before a new LevelProps is
			// made.
			int ix = i.charAt(0) - 48;
			if(ix >= 0 && ix < 9) {
				levelProps = new LevelProps();
				levelIndex = ix;
				return;
			}
		}
		throw new ParseException3();
	}

	@Override
	public final void accept(IntValue2 value) {
		// The numFmt value from NumberFormatElement is stored as code 902.
		levelProps.put(902, value);
	}

	@Override
	public final void setJustification(IntValue2 value) {
		// The lvlJc justification becomes code 908.
		levelProps.put(908, value);
	}
	
	public interface LevelListener {
		void applyLevel(LevelProps props, int level);
	}
}
