/*
 * Turns one sectPr element into a FrameProps of numbered keys, which goes to a weakly held owner.
 * The child bindings send each known child to a nested handler. These call the setters here, or,
 * in the small static inner classes, reach this object through a weak owner reference and write
 * into sectionProperties directly. Header and footer ids are resolved to numbers through the
 * ConversionContext. init must run before any child so the FrameProps exists, and onOpen passes it
 * on.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Collects the children of a sectPr into one FrameProps and hands it to the owner at the element
 * end. All nested handlers write into that same FrameProps, so they only work between
 * init and onOpen.
 */
public final class SectionPropertiesHandler extends SequenceElementHandler
		implements PageMarginHandler.PageMarginListener,
		PageNumberHandler.PageNumberListener,
		PageSizeHandler.PageSizeListener, SectionColumnsHandler.ColumnsListener,
		SectPrChangeHandler.SectPrChangeListener {

	public interface SectionPropertiesListener {
		/**
		 * Apply section properties.
		 * 
		 * @throws ParseException3
		 */
		void onSectionProperties(FrameProps exSection)
				throws ParseException3;
	}

	/**
	 * Takes the NoteProps built by the endnotePr FootnoteProperties binding and puts it in the
	 * owner's current FrameProps under key 316. FootnotePrHandler does the same under key 315.
	 */
	static final class EndnotePrHandler extends
			WeakOwnerListener<SectionPropertiesHandler> implements
			FootnoteProperties.Listener {

		public EndnotePrHandler(final SectionPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public final void accept(final NoteProps prop) throws ParseException3 {
			reference
					.get().sectionProperties
					.put(316, prop);
		}
	}

	/**
	 * Passes a footerReference's type and id to setReference with footerKind, which resolves the
	 * id to a footer number.
	 */
	static final class FooterReferenceHandler extends
			WeakOwnerListener<SectionPropertiesHandler> implements
			ReferenceElementHandler.ReferenceListener {

		public FooterReferenceHandler(final SectionPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public final void onReference(final String type, final String id) {
			reference.get().setReference(footerKind, type,
					id);
		}
	}

	static final class FootnotePrHandler extends
			WeakOwnerListener<SectionPropertiesHandler> implements
			FootnoteProperties.Listener {

		public FootnotePrHandler(final SectionPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public final void accept(final NoteProps prop) throws ParseException3 {
			reference
					.get().sectionProperties
					.put(315, prop);
		}
	}

	static final class HeaderReferenceHandler extends
			WeakOwnerListener<SectionPropertiesHandler> implements
			ReferenceElementHandler.ReferenceListener {

		public HeaderReferenceHandler(final SectionPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public final void onReference(final String type, final String rId) {
			reference.get().setReference(headerKind, type,
					rId);
		}
	}

	/**
	 * Maps the type value to a number: continuous 2, evenPage 3, nextColumn 1, oddPage 4. Any
	 * other value, such as nextPage, stays 0. An empty value throws ParseException3 and stores
	 * nothing.
	 */
	static final class SectionTypeHandler extends
			WeakOwnerListener<SectionPropertiesHandler> implements
			EnumProperty.EnumListener {

		public SectionTypeHandler(final SectionPropertiesHandler pptiHandler) {
			super(pptiHandler);
		}

		@Override
		public final void onValue(final StringAttribute type)
				throws ParseException3 {
			if (type.isEmpty()) {
				throw new ParseException3();
			} else {
				String val = type.getValue();

				int sectionType = 0;

				if (val.compareTo("continuous") == 0) {
					sectionType = 2;
				}

				if (val.compareTo("evenPage") == 0) {
					sectionType = 3;
				}

				if (val.compareTo("nextColumn") == 0) {
					sectionType = 1;
				}

				if (val.compareTo("oddPage") == 0) {
					sectionType = 4;
				}

				reference.get().sectionProperties
						.put(300, IntValue2.of(sectionType));

			}
		}
	}

	static final class TitlePgHandler extends
			WeakOwnerListener<SectionPropertiesHandler> implements
			BoolValueBinding.BoolValueListener {

		public TitlePgHandler(final SectionPropertiesHandler handler) {
			super(handler);
		}

		@Override
		public final void onValue(final OnOffValue on)
				throws ParseException3 {
			boolean value;
			// An OnOffValue that is empty counts as on, so a titlePg with no value stores true
			// under key 325.
			if (on.isEmpty()) {
				value = true;
			} else {
				Boolean val = on.getValue();
				value = val.booleanValue();
			}
			reference.get().sectionProperties.put(
					325, BooleanValue2.valueOf(value));
		}
	}

	/**
	 * Kind codes for setReference: footerKind is 0 and headerKind is 1. A kind matching neither
	 * stores nothing.
	 */
	private static int headerKind = 1;

	private static int footerKind = 0;

	protected WeakReference<ConversionContext> documentRef;

	protected WeakReference<SectionPropertiesListener> ownerRef;

	/**
	 * init replaces this with a fresh FrameProps for each sectPr, and every setter and inner
	 * handler writes into whichever instance is current.
	 */
	protected FrameProps sectionProperties;

	protected FootnotePrHandler footnotePrHandler;

	protected EndnotePrHandler endnotePrHandler;

	protected HeaderReferenceHandler headerReferenceHandler;

	protected FooterReferenceHandler footerReferenceHandler;

	/**
	 * A null document or owner leaves documentRef or ownerRef null. setReference and onOpen
	 * dereference these without checks.
	 */
	public SectionPropertiesHandler(final ConversionContext document,
			final SectionPropertiesListener owner) {
		super("sectPr");

		if (document != null) {
			this.documentRef = new WeakReference<ConversionContext>(document);
		}

		if (owner != null) {
			this.ownerRef = new WeakReference<SectionPropertiesListener>(owner);
		}

		this.footnotePrHandler = new FootnotePrHandler(this);
		this.endnotePrHandler = new EndnotePrHandler(this);

		this.headerReferenceHandler = new HeaderReferenceHandler(this);

		this.footerReferenceHandler = new FooterReferenceHandler(this);

		// The sectPrChange child gets the same ConversionContext. It reports its revision
		// attributes and the changed properties back through the SectPrChangeListener methods
		// below.
		this.children = new ChildBinding[] {

				new ChildElement("headerReference",
						new ReferenceElementHandler("headerReference",
								this.headerReferenceHandler)),

				new ChildElement("footerReference",
						new ReferenceElementHandler("footerReference",
								this.footerReferenceHandler)),

				new ChildElement("footnotePr", new FootnoteProperties(
						"footnotePr", this.footnotePrHandler)),

				new ChildElement("endnotePr", new FootnoteProperties(
						"endnotePr", this.endnotePrHandler)),

				new ChildElement("type", new EnumProperty("type",
						new SectionTypeHandler(this))),

				new ChildElement("pgSz", new PageSizeHandler(this)),
				new ChildElement("pgMar", new PageMarginHandler(this)),
				new ChildElement("pgNumType", new PageNumberHandler(this)),

				new ChildElement("cols", new SectionColumnsHandler(this)),

				new ChildElement("titlePg", new BoolValueBinding("titlePg",
						new TitlePgHandler(this))),

				new ChildElement("sectPrChange", new SectPrChangeHandler(
						document, this)), };
	}

	@Override
	protected final void onOpen(final XmlParser parser)
			throws ParseException3 {
		// The FrameProps is passed as is. init makes a new one for the next sectPr, so
		// the owner may keep this one.
		this.ownerRef.get().onSectionProperties(this.sectionProperties);
	}

	@Override
	public final void init(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.init(localName, elementAttributes, parser);

		this.sectionProperties = new FrameProps();
	}

	@Override
	public final void setMarginTop(int pixels) {
		sectionProperties.put(305,
				IntValue2.of(pixels));
	}

	/**
	 * Of the callers shown, SectionColumnsHandler calls this with the cols num attribute, so key
	 * 312 receives the column count.
	 */
	@Override
	public final void setPageHeight(int pixels) {
		sectionProperties.put(
				312, IntValue2.of(pixels));
	}

	/**
	 * SectionColumnsHandler calls this with the cols space attribute, so key 313 receives that
	 * spacing value.
	 */
	@Override
	public final void setPageOrientation(final int twipUnit) {
		sectionProperties.put(
				313, IntValue2.of(twipUnit));
	}

	@Override
	public final void setColumns(final ItemListProperty columns) {
		this.sectionProperties.put(317, columns);
	}

	@Override
	public final void setStartNumber(int integer) {
		sectionProperties.put(311,
				IntValue2.of(integer));
	}

	/**
	 * SectionColumnsHandler calls this with the cols sep flag, which is stored under key 314.
	 */
	@Override
	public final void setTitlePageFlag(boolean titlePageFlag) {
		sectionProperties.put(314,
				BooleanValue2.valueOf(titlePageFlag));
	}

	/**
	 * SectionColumnsHandler calls this with the cols equalWidth flag, which is stored under key
	 * 318.
	 */
	@Override
	public final void setRtlGutter(boolean rtlGutterFlag) {
		sectionProperties.put(318,
				BooleanValue2.valueOf(rtlGutterFlag));
	}

	@Override
	public final void setGutter(final int gutter) {
		this.sectionProperties
				.put(308, IntValue2.of(gutter));
	}

	/**
	 * Maps type default, even or first to index 0, 1 or 2; any other type also gives 0. The id is
	 * resolved with findFooter or findHeader for that index, and the result is stored under the
	 * matching entry of footerReferenceKeys or headerReferenceKeys. A -1 result, or a null type or
	 * id, stores nothing. Example: a first headerReference found as header 3 puts 3 under
	 * headerReferenceKeys[2].
	 */
	public final void setReference(int kind, String type, String id) {
		if (type != null && id != null) {
			int i = 0;
			if (type.compareTo("default") == 0) {
				i = 0;
			} else if (type.compareTo("even") == 0) {
				i = 1;
			} else if (type.compareTo("first") == 0) {
				i = 2;
			}

			if (kind == footerKind) {
				int headerNum = documentRef.get().findFooter(i, id);
				if (headerNum != -1) {
					sectionProperties.put(FrameProps.footerReferenceKeys[i],
							IntValue2.of(headerNum));
				}
			} else if (kind == headerKind) {
				int headerNum = documentRef.get().findHeader(i, id);
				if (headerNum != -1) {
					sectionProperties.put(FrameProps.headerReferenceKeys[i],
							IntValue2.of(headerNum));
				}
			}
		}
	}

	@Override
	public final void setLandscape(boolean nowrap) {
		if (nowrap) {
			this.sectionProperties.put(301,
					IntValue2.of(1));
		} else {
			this.sectionProperties.put(301,
					IntValue2.of(0));
		}
	}

	@Override
	public final void setMarginLeft(int pixels) {
		this.sectionProperties.put(306,
				IntValue2.of(pixels));
	}

	@Override
	public final void setHeight(final int height) {
		this.sectionProperties
				.put(302, IntValue2.of(height));
	}

	@Override
	public final void setWidth(final int width) {
		this.sectionProperties
				.put(303, IntValue2.of(width));
	}

	@Override
	public final void setMarginRight(int pixels) {
		this.sectionProperties.put(307,
				IntValue2.of(pixels));
	}

	@Override
	public final void setFooter(final int i) {
		this.sectionProperties
				.put(309, IntValue2.of(i));
	}

	@Override
	public final void setHeader(final int i) {
		this.sectionProperties
				.put(310, IntValue2.of(i));
	}

	@Override
	public final void setMarginTopValue(final int pixels) {
		this.sectionProperties
				.put(304, IntValue2.of(pixels));
	}

	/**
	 * SectPrChangeHandler.init calls the three revision setters in the order id, date, author.
	 */
	@Override
	public final void setRevisionId(final StringValue val) {
		sectionProperties.put(399, val);
	}

	@Override
	public final void setRevisionDate(final StringValue val) {
		sectionProperties.put(397, val);
	}

	@Override
	public final void setRevisionAuthor(final StringValue val) {
		sectionProperties.put(398, val);
	}

	/**
	 * This set comes from SectPrChangeHandler.onOpen and holds the nested sectPr's FrameProps
	 * under key 1808.
	 */
	@Override
	public final void applyProperties(final ChangeTypeKey pendingProperties) {
		sectionProperties.put(396, new BytesProperty(pendingProperties));
	}
}
