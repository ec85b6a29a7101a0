/*
 * Reads a sectPrChange element and reports it to a weakly held SectPrChangeListener. init passes
 * the id, date and author attributes to the listener. Each nested sectPr is parsed by a
 * SectionPropertiesElement that reports back through onSectionProperties, and its FrameProps is
 * added to a pending ChangeTypeKey. onOpen then hands that set to the listener.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class SectPrChangeHandler extends SequenceElementHandler implements
		SectionPropertiesElement.SectionPropertiesListener {

	public interface SectPrChangeListener {

		void setRevisionId(StringValue string);

		void setRevisionDate(StringValue string);

		void setRevisionAuthor(StringValue string);

		void applyProperties(ChangeTypeKey pendingProperties);

	}

	protected WeakReference<SectPrChangeListener> listener;

	protected ChangeTypeKey pendingProperties;

	public SectPrChangeHandler(final ConversionContext document,
			final SectPrChangeListener parent) {

		super("sectPrChange");
		this.listener = new WeakReference<SectPrChangeListener>(parent);

		this.children = new ChildBinding[] { new ChildElement("sectPr",
				new SectionPropertiesElement(document, this)), };

		// Created here so that the first onOpen hands over an empty set, not null, when no nested
		// sectPr came.
		this.pendingProperties = new ChangeTypeKey();
	}

	@Override
	public final void init(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.init(localName, elementAttributes, parser);

		final String id = getAttribute(elementAttributes, "id", parser);
		final String author = getAttribute(elementAttributes, "author", parser);
		final String date = getAttribute(elementAttributes, "date", parser);

		// Each attribute is wrapped in a new StringValue whatever getAttribute returned, and all
		// three reach the listener before any nested sectPr is parsed.
		this.listener.get().setRevisionId(new StringValue(id));
		this.listener.get().setRevisionDate(new StringValue(date));
		this.listener.get().setRevisionAuthor(new StringValue(author));
	}

	@Override
	protected final void onOpen(final XmlParser parser)
			throws ParseException3 {
		super.onOpen(parser);
		// When SectionPropertiesHandler is the listener, it stores this whole set as a
		// BytesProperty under key 396 of its current FrameProps.
		this.listener.get().applyProperties(this.pendingProperties);

		// Cleared after handing over. onSectionProperties recreates it when another nested sectPr
		// arrives.
		this.pendingProperties = null;
	}

	@Override
	public final void onSectionProperties(final FrameProps exSection)
			throws ParseException3 {
		// Needed because onOpen leaves the field null.
		if (this.pendingProperties == null) {
			this.pendingProperties = new ChangeTypeKey();
		}
		this.pendingProperties.put(1808, new BytesProperty(exSection));
	}
}
