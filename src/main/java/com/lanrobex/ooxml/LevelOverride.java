/*
 * Parses an lvlOverride element. init takes the level number from ilvl, a nested lvl fills
 * levelProps through applyLevel, and startOverride sets startValue. onOpen adds code 901 for the
 * start value and hands the wrapped LevelProps to the OverrideListener, using this element's own
 * level number.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class LevelOverride extends SequenceElementHandler implements NumberingLevel.LevelListener {
	static final class StartOverrideHandler extends WeakOwnerListener<LevelOverride> implements IntElementHandler.IntValueListener {
		public StartOverrideHandler(LevelOverride override) {
			super(override);
		}

		@Override
		public final void onValue(IntegerAttribute value) throws ParseException3 {
			int v = value.getValue().intValue();
			// Values outside 0 to 65535 are ignored, so startValue keeps -1 and no 901 is added.
			if(v < 0 || v > 65535)
				return;
			contextRef.get().startValue = v;
		}
	}

	protected OverrideListener owner;
	protected int levelIndex;
	protected LevelProps levelProps;
	protected int startValue;


	public LevelOverride(OverrideListener listener, ConversionContext context) {
		super("lvlOverride");
		owner = listener;
		children = new ChildBinding[] {
			new ChildElement("startOverride", new IntElementHandler("startOverride", new StartOverrideHandler(this))), 
			new ChildElement("lvl", new NumberingLevel(this, context))
		};
	}

	@Override
	protected final void onOpen(XmlParser xmlParser) throws ParseException3 {
		super.onOpen(xmlParser);
		// Without a nested lvl, levelProps stays null and nothing is passed on.
		if(owner == null || levelProps == null || levelIndex == -1)
			return;
		if(startValue != -1)
			levelProps.put(901, IntValue2.of(startValue));
		ElementWrapper wrapper = new ElementWrapper(levelProps);
		owner.applyOverride(wrapper, levelIndex);
	}
	
	@Override
	public final void init(String uri, Attributes attrs, XmlParser out) throws ParseException3 {
		super.init(uri, attrs, out);
		levelProps = null;
		levelIndex = -1;
		startValue = -1;
		String i = getAttribute(attrs, "ilvl", out);
		if(i != null) {
			char ix = i.charAt(0);
			// Only the first character is read: ilvl="3" gives '3' minus 48 = 3. A missing ilvl,
			// or a first character outside '0' to '8', throws ParseException3.
			if(ix - 48 >= 0 && ix - 48 <= 8) {
				levelIndex = ix - 48;
				return;
			}
		}
		throw new ParseException3();
	}

	@Override
	public final void applyLevel(LevelProps props, int level) {
		// The level number reported by the nested lvl is not used; this element's ilvl decides it.
		levelProps = props;
	}
	
	public interface OverrideListener {
		void applyOverride(ElementWrapper wrapper, int level) throws ParseException3;
	}
}
