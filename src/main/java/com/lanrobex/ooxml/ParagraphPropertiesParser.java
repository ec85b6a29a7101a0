/*
 * Collects a paragraph's properties from its pPr element into a PropertyBuffer keyed by small
 * integers, then hands them on. init gives each element a fresh buffer. The bindings from
 * buildChildren parse style, numbering, borders, shading, tabs, spacing, indents, justification,
 * run properties, section properties and revision changes, calling back into this parser's
 * setters, each of which stores one key. The paragraph mark's run properties and the frame from
 * section properties are kept beside the buffer. onOpen fills defaults for keys a pending revision
 * names, then passes buffer, list and frame to the Output owner's write.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ParagraphPropertiesParser extends SequenceElementHandler implements JustificationBinding.JustificationListener, NumberingPropertiesElement.NumberingListener, ParagraphPropertiesChangeElement.ParagraphPropertiesChangeListener, BorderHandler.BordersListener, IndentProperty.IndentListener, RunPropertiesParser.PropertyListener, SectionPropertiesHandler.SectionPropertiesListener, ShadingHandler.ShadingListener, SpacingProperty.SpacingListener, TabsHandler.TabsListener {
	/**
	 * Each of the four on/off handlers stores its flag as a BooleanValue2 in the owner's buffer:
	 * bidi under 220, keepNext 222, keepLines 223 and pageBreakBefore 224.
	 */
	static final class BidiHandler extends WeakOwnerListener<ParagraphPropertiesParser> implements BoolValueBinding.BoolValueListener {
		public BidiHandler(ParagraphPropertiesParser paragraph) {
			super(paragraph);
		}

		@Override
		public final void onValue(OnOffValue value) throws ParseException3 {
			this.ownerRef.get().props.put(220, BooleanValue2.valueOf(value.getValue().booleanValue()));
		}
	}
	static final class KeepLinesHandler extends WeakOwnerListener<ParagraphPropertiesParser> implements BoolValueBinding.BoolValueListener {
		public KeepLinesHandler(ParagraphPropertiesParser paragraph) {
			super(paragraph);
		}

		@Override
		public final void onValue(OnOffValue value) throws ParseException3 {
			this.ownerRef.get().props.put(223, BooleanValue2.valueOf(value.getValue().booleanValue()));
		}
	}
	static final class KeepNextHandler extends WeakOwnerListener<ParagraphPropertiesParser> implements BoolValueBinding.BoolValueListener {
		public KeepNextHandler(ParagraphPropertiesParser paragraph) {
			super(paragraph);
		}

		@Override
		public final void onValue(OnOffValue value) throws ParseException3 {
			this.ownerRef.get().props.put(222, BooleanValue2.valueOf(value.getValue().booleanValue()));
		}
	}
	static final class PageBreakBeforeHandler extends WeakOwnerListener<ParagraphPropertiesParser> implements BoolValueBinding.BoolValueListener {
		public PageBreakBeforeHandler(ParagraphPropertiesParser paragraph) {
			super(paragraph);
		}

		@Override
		public final void onValue(OnOffValue value) throws ParseException3 {
			this.ownerRef.get().props.put(224, BooleanValue2.valueOf(value.getValue().booleanValue()));
		}
	}
	/**
	 * Resolves the pStyle value to a style index and stores it under key 0; an element without the
	 * value is a parse error.
	 */
	static final class PStyleHandler extends WeakOwnerListener<ParagraphPropertiesParser> implements EnumProperty.EnumListener {
		public PStyleHandler(ParagraphPropertiesParser paragraph) {
			super(paragraph);
		}

		@Override
		public final void onValue(StringAttribute value) throws ParseException3 {
			if (value.isMissing()) {
				throw new ParseException3();
			}
			int styleIndex = this.ownerRef.get().document.get().getStyleIndex(value.getValue());
			// unknown styles fall back to the "Normal" style
			if (styleIndex == -1) {
				styleIndex = this.ownerRef.get().document.get().getStyleIndex("Normal");
			}
			this.ownerRef.get().props.put(0, IntValue2.of(styleIndex));
		}
	}
	protected WeakReference<ConversionContext> document;
	/**
	 * The paragraph handler that receives the finished properties, held weakly.
	 */
	protected WeakReference<ParagraphPropertiesParser.Output> owner;
	protected PropertyBuffer props;
	protected PropertyList numbering;
	protected OutputSink frame;
	/**
	 * Revision properties from setChangeType, which onOpen reads to decide which defaults to fill.
	 */
	protected ChangeTypeKey pendingProps;

	public interface Output {
		void write(PropertyBuffer props, PropertyList numInfo, OutputSink frame)
				throws ParseException3;
	}

	/**
	 * Standard constructor, in which this parser also receives the numPr callbacks.
	 */
	public ParagraphPropertiesParser(ParagraphPropertiesParser.Output owner,
			ConversionContext document) {
		this("pPr", owner, document);
		buildChildren(this);
	}

	/**
	 * Variant in which numPr values go to the given listener instead of to this parser's accept.
	 */
	public ParagraphPropertiesParser(ParagraphPropertiesParser.Output paragraph,
			ConversionContext document,
			NumberingPropertiesElement.NumberingListener numbering) {
		this("pPr", paragraph, document);
		buildChildren(numbering);
	}

	private ParagraphPropertiesParser(String tagName, ParagraphPropertiesParser.Output owner, ConversionContext document) {
		super(tagName);
		if (document != null) {
			this.owner = new WeakReference<ParagraphPropertiesParser.Output>(owner);
			this.document = new WeakReference<ConversionContext>(document);
		}
	}

	/** The paragraph mark's run properties, kept as the list handed on with the paragraph. */
	@Override
	public final void setPendingProps(DefaultStyle props) throws ParseException3 {
		PropertyList list = new PropertyList();
		props.copyTo(list);
		setNumbering(list);
	}

	/**
	 * Replaces any earlier list, so the last call before onOpen wins.
	 */
	public final void setNumbering(PropertyList numbering)
			throws ParseException3 {
		this.numbering = numbering;
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		// properties named by a revision but absent here get their default values
		if (this.pendingProps != null) {
			// The revision's coded properties under 1804 tell which keys it touched. Each such key
			// that this element left unset gets a default. For example, a revision naming 206 with
			// no spacing here puts 240 under 206, 209 gets -1, and keys 211 and 212 get
			// Color5(-16777216).
			BytesProperty codedProps = (BytesProperty) this.pendingProps
					.get(1804);
			if (codedProps != null) {
				PropertySet props = codedProps.getProperties();
				if (props.get(200) != null
						&& this.props.get(200) == null) {
					this.props.put(200, IntValue2.ZERO);
				}
				if (props.get(201) != null
						&& this.props.get(201) == null) {
					this.props.put(201, IntValue2.ZERO);
				}
				if (props.get(202) != null
						&& this.props.get(202) == null) {
					this.props.put(202, IntValue2.ZERO);
				}
				if (props.get(203) != null
						&& this.props.get(203) == null) {
					this.props.put(203, IntValue2.ZERO);
				}
				if (props.get(204) != null
						&& this.props.get(204) == null) {
					this.props.put(204, IntValue2.ZERO);
				}
				if (props.get(205) != null
						&& this.props.get(205) == null) {
					this.props.put(205, IntValue2.ZERO);
				}
				if (props.get(206) != null
						&& this.props.get(206) == null) {
					this.props.put(206, IntValue2.of(240));
				}
				if (props.get(208) != null
						&& this.props.get(208) == null) {
					this.props.put(208, IntValue2.ZERO);
				}
				if (props.get(209) != null
						&& this.props.get(209) == null) {
					this.props.put(209, IntValue2.of(-1));
				}
				if (props.get(211) != null
						&& this.props.get(211) == null) {
					this.props.put(211, new Color5(-16777216));
				}
				if (props.get(212) != null
						&& this.props.get(212) == null) {
					this.props.put(212, new Color5(-16777216));
				}
				if (props.get(213) != null
						&& this.props.get(213) == null) {
					this.props.put(213, IntValue2.ZERO);
				}
				if (props.get(220) != null
						&& this.props.get(220) == null) {
					this.props.put(220, BooleanValue2.FALSE_INSTANCE);
				}
			}
			// Cleared after use, so these defaults are applied for one element only.
			this.pendingProps = null;
		}
		// Hands over the buffer itself, together with the list from setPendingProps and the frame
		// from onSectionProperties; the list or the frame may be null.
		this.owner.get().write(this.props, this.numbering, this.frame);
	}

	@Override
	public final void onSectionProperties(FrameProps frame) throws ParseException3  {
		this.frame = frame;
	}

	/**
	 * Each element starts with an empty buffer, no numbering and no frame. pendingProps is not
	 * reset here, so it keeps an earlier value until replaced.
	 */
	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
		this.props = new PropertyBuffer();
		this.numbering = null;
		this.frame = null;
	}

	@Override
	public final void setTabs(ListLevelsValue tabs) {
		this.props.put(221, tabs);
	}

	/**
	 * Builds one binding per recognised child element. This parser is the listener for every child
	 * except numPr, whose listener is the argument, so both constructors share the same table. The
	 * border, shading, run, section and revision bindings read the theme or the context through
	 * document, which must already be set.
	 */
	private void buildChildren(
			NumberingPropertiesElement.NumberingListener numbering) {
		this.children = new ChildBinding[] { new ChildElement("pStyle",
				new EnumProperty("pStyle", new ParagraphPropertiesParser.PStyleHandler(this))),
				new ChildElement("keepNext", new BoolValueBinding("keepNext",
						new ParagraphPropertiesParser.KeepNextHandler(this))),
				new ChildElement("keepLines", new BoolValueBinding("keepLines",
						new ParagraphPropertiesParser.KeepLinesHandler(this))),
				new ChildElement("pageBreakBefore",
						new BoolValueBinding("pageBreakBefore",
								new ParagraphPropertiesParser.PageBreakBeforeHandler(this))),
				new ChildElement("numPr", new NumberingPropertiesElement(
						numbering)),
				new ChildElement("pBdr", new ParagraphBordersProperty(this,
						this.document.get().getTheme())),
				new ChildElement("shd", new ShadingHandler(this,
						this.document.get().getTheme())),
				new ChildElement("tabs", new TabsHandler(this)),
				new ChildElement("bidi", new BoolValueBinding("bidi",
						new ParagraphPropertiesParser.BidiHandler(this))),
				new ChildElement("spacing", new SpacingProperty(this)),
				new ChildElement("ind", new IndentProperty(this)),
				new ChildElement("jc", new JustificationBinding(this)),
				new ChildElement("rPr", new RunPropertiesParser(this,
						this.document.get())),
				new ChildElement(
						"sectPr",
						new SectionPropertiesHandler(
								this.document.get(), this)),
				new ChildElement("pPrChange", new ParagraphPropertiesChangeElement(
						this.document.get(), this)) };
	}

	@Override
	public final void setSpacingAfter(IntValue2 value) {
		this.props.put(204, value);
	}

	@Override
	public final void setSpacingBefore(IntValue2 value) {
		this.props.put(203, value);
	}

	/**
	 * Maps the border side to one key from 214 (top) to 219 (bar); an unknown side is ignored.
	 */
	@Override
	public final void setBorder(String side, BorderValue prop) {
		if (side.compareTo("top") == 0) {
			this.props.put(214, prop);
		} else if (side.compareTo("bottom") == 0) {
			this.props.put(215, prop);
		} else if (side.compareTo("left") == 0) {
			this.props.put(216, prop);
		} else if (side.compareTo("right") == 0) {
			this.props.put(217, prop);
		} else if (side.compareTo("between") == 0) {
			this.props.put(218, prop);
		} else if (side.compareTo("bar") == 0) {
			this.props.put(219, prop);
		}
	}

	@Override
	public final void setFirstLineIndent(IntValue2 value) {
		this.props.put(202, value);
	}

	@Override
	public final void setHangingIndent(IntValue2 value) {
		this.props.put(202, value);
	}

	@Override
	public final void setJustification(IntValue2 value) {
		this.props.put(208, value);
	}

	@Override
	public final void setIndentLeft(IntValue2 value) {
		this.props.put(200, value);
	}

	@Override
	public final void setLineRule(IntValue2 value) {
		this.props.put(205, value);
	}

	@Override
	public final void setLineSpacing(IntValue2 value) {
		this.props.put(206, value);
	}

	/**
	 * The numId goes through the document's convertValue (to its list) before it is stored; the
	 * level is stored unchanged under key 210.
	 */
	@Override
	public final void accept(int ilvl, int numId) {
		int list = this.document.get().convertValue(numId);
		this.props.put(209, IntValue2.of(list));
		this.props.put(210, IntValue2.of(ilvl));
	}

	@Override
	public final void setIndentRight(IntValue2 value) {
		this.props.put(201, value);
	}

	@Override
	public final void setColor(Color5 value) {
		this.props.put(211, value);
	}

	@Override
	public final void setFillColor(Color5 value) {
		this.props.put(212, value);
	}

	@Override
	public final void setPattern(IntValue2 value) {
		this.props.put(213, value);
	}

	/**
	 * Revision metadata from pPrChange is stored under keys 297 to 299 alongside the ordinary
	 * properties.
	 */
	@Override
	public final void setAuthor(StringValue value) {
		this.props.put(299, value);
	}

	@Override
	public final void setDate(StringValue value) {
		this.props.put(297, value);
	}

	@Override
	public final void setId(StringValue value) {
		this.props.put(298, value);
	}

	/**
	 * The change is kept twice: raw in pendingProps for onOpen's defaults, and wrapped in a
	 * BytesProperty under 296 in the buffer.
	 */
	@Override
	public final void setChangeType(ChangeTypeKey props) {
		this.pendingProps = props;
		BytesProperty coded = new BytesProperty(props);
		this.props.put(296, coded);
	}
}
