/*
 * Parses an abstractNum element into a FontIndexTable of numbering properties keyed by number
 * codes. init creates a fresh table for each element and, when abstractNumId is present, registers
 * it with the ConversionContext under that numeric id. The handlers for multiLevelType, styleLink
 * and numStyleLink write codes 801 to 803 into the same table. Each lvl child reports its
 * LevelProps through applyLevel, which stores them under a per-level key. The nsid, tmpl and name
 * children are bound with no handler.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class AbstractNumbering 
		extends SequenceElementHandler
		implements NumberingLevel.LevelListener 
{
	/**
	 * Maps the multiLevelType value "singleLevel", "multilevel" or "hybridMultilevel" to 0, 1 or 2
	 * under code 801; any other value throws AssertionError before anything is stored.
	 */
	static final class MultiLevelTypeHandler extends WeakOwnerListener<AbstractNumbering> implements EnumProperty.EnumListener {
		public MultiLevelTypeHandler(AbstractNumbering an) {
			super(an);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			String s = attr.getValue();
			int multiLevelType = -1;
			
			if(s.compareTo("singleLevel") == 0)
				multiLevelType = 0;
			else
			if(s.compareTo("multilevel") == 0)
				multiLevelType = 1;
			else
			if(s.compareTo("hybridMultilevel") == 0)
				multiLevelType = 2;
			
			if(multiLevelType == -1) {
				throw new AssertionError();
			}
			
			AbstractNumbering an = contextRef.get();
			an.numProps.put(801, IntValue2.of(multiLevelType));
		}
	}
	
	static final class StyleLinkHandler extends WeakOwnerListener<AbstractNumbering> implements EnumProperty.EnumListener {
		public StyleLinkHandler(AbstractNumbering numbering) {
			super(numbering);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			AbstractNumbering numbering = contextRef.get();
			// findStyleIndex gives -1 for a style it cannot match, and then nothing is stored, so
			// code 802 stays absent.
			int a = numbering.numberingRef.get().findStyleIndex(attr.getValue());
			if(a != -1)
				numbering.numProps.put(802, IntValue2.of(a));
		}
	}

	static final class NumStyleLinkHandler extends WeakOwnerListener<AbstractNumbering> implements EnumProperty.EnumListener {
		public NumStyleLinkHandler(AbstractNumbering numbering) {
			super(numbering);
		}

		@Override
		public final void onValue(StringAttribute attr) throws ParseException3 {
			AbstractNumbering numbering = contextRef.get();
			int a = numbering.numberingRef.get().findStyleIndex(attr.getValue());
			if(a != -1)
				numbering.numProps.put(803, IntValue2.of(a));
		}
	}

	protected WeakReference<ConversionContext> numberingRef;
	protected FontIndexTable numProps;
	
	public AbstractNumbering(ConversionContext context) {
		super("abstractNum");
		if(context != null)
			numberingRef = new WeakReference<ConversionContext>(context);
		children = new ChildBinding[] {
			new ChildElement("nsid", null), 
			new ChildElement("multiLevelType", new EnumProperty("multiLevelType", new MultiLevelTypeHandler(this))), 
			new ChildElement("tmpl", null), 
			new ChildElement("name", null), 
			new ChildElement("styleLink", new EnumProperty("styleLink", new StyleLinkHandler(this))), 
			new ChildElement("numStyleLink", new EnumProperty("numStyleLink", new NumStyleLinkHandler(this))), 
			new ChildElement("lvl", new NumberingLevel(this, numberingRef.get()))
		};
	}
	
	@Override
	public final void init(String uri, Attributes attrs, XmlParser out) throws ParseException3 {
		super.init(uri, attrs, out);
		// A new table for each abstractNum element means the properties and levels of one
		// definition are not carried into the next.
		numProps = new FontIndexTable();
		String abstractNumId = getAttribute(attrs, "abstractNumId", out);
		// Without abstractNumId the table is not registered here, though the children still fill
		// it.
		if(abstractNumId == null) {
			return;
		}

		try {
			// For abstractNumId="12" the table is registered as abstract numbering 12; a
			// non-numeric value such as "x" makes the Integer constructor throw
			// NumberFormatException, which is rethrown as ParseException3.
			Integer n = new Integer(abstractNumId);
			numberingRef.get().addAbstractNumbering(numProps, n.intValue());
			return;
		}
		catch(NumberFormatException e) {
			throw new ParseException3();
		}
	}

	@Override
	public final void applyLevel(LevelProps props, int level) {
		// Level indexes of 9 and above are dropped, which keeps level inside LEVEL_KEYS;
		// NumberingLevel only reports levels 0 to 8.
		if(level >= 9)
			return;
		numProps.put(FontIndexTable.LEVEL_KEYS[level], new ElementWrapper(props));
	}
}
