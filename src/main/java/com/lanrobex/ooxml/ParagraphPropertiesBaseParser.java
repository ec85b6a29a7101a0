/*
 * Collects the paragraph properties of a "pPr" element into a DefaultParaProps keyed by integer
 * codes. The public constructor binds child elements such as pStyle, numPr, pBdr, tabs, spacing,
 * ind and jc to parsers. Those parsers call back into this class, either through the listener
 * interfaces it implements or through small nested handlers that hold it weakly. init creates a
 * fresh DefaultParaProps at the start of each element, and onOpen hands it to the
 * PropertiesListener. Style and numbering references are resolved to indices through the
 * ConversionContext.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ParagraphPropertiesBaseParser extends SequenceElementHandler
                                    implements
                                        JustificationBinding.JustificationListener,
                                        NumberingPropertiesElement.NumberingListener,
                                        BorderHandler.BordersListener,
                                        IndentProperty.IndentListener,
                                        ShadingHandler.ShadingListener,
                                        SpacingProperty.SpacingListener,
                                        TabsHandler.TabsListener {

	protected WeakReference<PropertiesListener> listener;
	/**
	 * Held weakly, so the parser keeps neither the listener nor the document alive.
	 */
	protected WeakReference<ConversionContext> documentRef;
	protected DefaultParaProps properties;

	public ParagraphPropertiesBaseParser(PropertiesListener listener,
			ConversionContext documentRef) {
		// The private constructor sets documentRef before the children are built, because the
		// border and shading parsers take the theme from it.
		this("pPr", listener, documentRef);
		children = new ChildBinding[] {
				// paragraph's style
				new ChildElement("pStyle", new EnumProperty("pStyle",
						new StyleHandler(this))),

				// keep this paragraph with Next
				new ChildElement("keepNext", new BoolValueBinding("keepNext",
						new KeepNextHandler(this))),

				// whether all lines should be kept together
				new ChildElement("keepLines", new BoolValueBinding("keepLines",
						new KeepLinesHandler(this))),

				// page break before this paragraph
				new ChildElement("pageBreakBefore", new BoolValueBinding(
						"pageBreakBefore",
						new PageBreakBeforeHandler(this))),
				new ChildElement("numPr", new NumberingPropertiesElement(this)),
				new ChildElement("pBdr", new ParagraphBordersProperty(this,
						this.documentRef.get().getTheme())),
				new ChildElement("shd", new ShadingHandler(this,
						this.documentRef.get().getTheme())),
				new ChildElement("tabs", new TabsHandler(this)),
				// bidirectional text
				new ChildElement("bidi", new BoolValueBinding("bidi",
						new BidiHandler(this))),
				// spacing
				new ChildElement("spacing", new SpacingProperty(this)),
				// indentation
				new ChildElement("ind", new IndentProperty(this)),

				// paragraph justification
				new ChildElement("jc", new JustificationBinding(this)) };
	}                       

	private ParagraphPropertiesBaseParser(String elementName,
			PropertiesListener listener, ConversionContext documentRef) {
		super(elementName);
		// Both references are set only when documentRef is given, so a null document also leaves
		// the listener unset.
		if (documentRef != null) {
			this.listener = new WeakReference<>(listener);
			this.documentRef = new WeakReference<>(documentRef);
		}
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		// The listener reference must have been set and must still be reachable when this runs.
		listener.get().accept(properties);
	}

	@Override
	public final void init(String uri, Attributes attributes,
			XmlParser parser) throws ParseException3 {
		super.init(uri, attributes, parser);
		// Each element gets its own DefaultParaProps, so values from one paragraph do not carry
		// into the next.
		properties = new DefaultParaProps();
	}
	
	// optional elements
	@Override
	public final void setTabs(ListLevelsValue value) {
		// These setters store the value from the child parser unchanged: tabs use 221, spacing 203
		// to 206, indents 200 to 202, justification 208 and shading 211 to 213.
		properties.put(221, value);
	}

	@Override
	public final void setSpacingAfter(IntValue2 value) {
		properties.put(204, value);
	}

	@Override
	public final void setSpacingBefore(IntValue2 value) {
		properties.put(203, value);
	}

	@Override
	public final void setBorder(String name, BorderValue value) {
		// Each border side has its own code, from top 214 through bottom, left, right and between
		// to bar 219; any other side name stores nothing.
		if (name.compareTo("top") == 0) {
			properties.put(214, value);
		} else if (name.compareTo("bottom") == 0) {
			properties.put(215, value);
		} else if (name.compareTo("left") == 0) {
			properties.put(216, value);
		} else if (name.compareTo("right") == 0) {
			properties.put(217, value);
		} else if (name.compareTo("between") == 0) {
			properties.put(218, value);
		} else if (name.compareTo("bar") == 0) {
			properties.put(219, value);
		}
	}

	@Override
	public final void setFirstLineIndent(IntValue2 value) {
		properties.put(202, value);
	}

	@Override
	public final void setHangingIndent(IntValue2 value) {
		properties.put(202, value);
	}

	@Override
	public final void setJustification(IntValue2 value) {
		properties.put(208, value);
	}

	@Override
	public final void setIndentLeft(IntValue2 value) {
		properties.put(200, value);
	}

	@Override
	public final void setLineRule(IntValue2 value) {
		properties.put(205, value);
	}

	@Override
	public final void setLineSpacing(IntValue2 value) {
		properties.put(206, value);
	}

	@Override
	public final void accept(int ilvl, int numId) {
		// Only the numId is resolved through the document (to its list); the level is stored as given.
		int list = documentRef.get().resolveIndex(numId);
		// The resolved list index goes under 209 and the level under 210.
		properties.put(209, IntValue2.of(list));
		properties.put(210, IntValue2.of(ilvl));
	}

	@Override
	public final void setIndentRight(IntValue2 value) {
		properties.put(201, value);
	}

	@Override
	public final void setColor(Color5 value) {
		properties.put(211, value);
	}

	@Override
	public final void setFillColor(Color5 value) {
		properties.put(212, value);
	}

	@Override
	public final void setPattern(IntValue2 value) {
		properties.put(213, value);
	}

	static final class BidiHandler extends WeakOwnerListener<ParagraphPropertiesBaseParser>
			implements
				BoolValueBinding.BoolValueListener {
		public BidiHandler(ParagraphPropertiesBaseParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(220,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	public static interface PropertiesListener {
		void accept(DefaultParaProps props) throws ParseException3;
	}

	static final class KeepLinesHandler extends WeakOwnerListener<ParagraphPropertiesBaseParser>
			implements
				BoolValueBinding.BoolValueListener {
		public KeepLinesHandler(ParagraphPropertiesBaseParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			// keepLines stores the on/off value under 223, keepNext under 222 and pageBreakBefore
			// under 224.
			context.get().properties.put(223,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class KeepNextHandler extends WeakOwnerListener<ParagraphPropertiesBaseParser>
			implements
				BoolValueBinding.BoolValueListener {
		public KeepNextHandler(ParagraphPropertiesBaseParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(222,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class PageBreakBeforeHandler extends WeakOwnerListener<ParagraphPropertiesBaseParser>
			implements
				BoolValueBinding.BoolValueListener {
		public PageBreakBeforeHandler(ParagraphPropertiesBaseParser context) {
			super(context);
		}

		@Override
		public void onValue(OnOffValue value) throws ParseException3 {
			context.get().properties.put(224,
					BooleanValue2.valueOf(value.getValue()));
		}
	}

	static final class StyleHandler extends WeakOwnerListener<ParagraphPropertiesBaseParser>
			implements
				EnumProperty.EnumListener {
		public StyleHandler(ParagraphPropertiesBaseParser context) {
			super(context);
		}

		@Override
		public void onValue(StringAttribute value) throws ParseException3 {
			// throw an exception if value is absent
			if (value.isMissing()) {
				// A pStyle without a value aborts with ParseException3.
				throw new ParseException3();
			} else {
				int index = context.get().documentRef.get().getStyleIndex(
						value.getValue());
				if (index == -1) { // it wasn't found - assume it's the
									// default style
					index = context.get().documentRef.get().getStyleIndex(
							"Normal");
				}
				// If "Normal" is also unknown, -1 is stored under code 0.
				context.get().properties.put(0, IntValue2.of(index));
			}
		}
	}
}
