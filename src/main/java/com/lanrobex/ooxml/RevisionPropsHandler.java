/*
 * Parses a run-properties change element. Author and date are reported to the listener as soon as
 * the element starts. The original run properties from its rPr child are collected into a
 * ChangeTypeKey that onOpen hands over.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class RevisionPropsHandler extends SequenceElementHandler implements OriginalRunPropertiesParser.PropertiesListener {
	public interface RevisionListener {
		void setRunProps(ChangeTypeKey runProps);

		void setAuthor(StringProperty value);

		void setDate(StringProperty value);
	}

	protected ChangeTypeKey changeProps;
	protected WeakReference<RevisionPropsHandler.RevisionListener> listener;

	public RevisionPropsHandler(ConversionContext doc,
			RevisionPropsHandler.RevisionListener l) {
		super("rPrChange");
		this.listener = new WeakReference<RevisionPropsHandler.RevisionListener>(l);
		this.children = (new ChildBinding[] { new ChildElement("rPr", new OriginalRunPropertiesParser(this, doc)) });
		this.changeProps = new ChangeTypeKey();
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
		// After the collected key is handed over, the field is cleared, so the next element's
		// accept starts a new ChangeTypeKey instead of adding to the one already passed on.
		this.listener.get().setRunProps(this.changeProps);
		this.changeProps = null;
	}

	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
		String author = this.getAttribute(attributes, "author", parser);
		String date = this.getAttribute(attributes, "date", parser);
		if (author != null) {
			this.listener.get().setAuthor(new StringProperty(author));
		}
		if (date != null) {
			this.listener.get().setDate(new StringProperty(date));
		}
	}

	@Override
	public final void accept(DefaultStyle props) throws ParseException3 {
		if (this.changeProps == null) {
			this.changeProps = new ChangeTypeKey();
		}
		// The original properties are stored under key 1805, wrapped in a BytesProperty.
		this.changeProps.put(1805, new BytesProperty(props));
	}
}
