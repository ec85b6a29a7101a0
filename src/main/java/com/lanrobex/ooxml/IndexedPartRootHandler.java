package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The root of a footnotes, endnotes or comments part (IndexedPart): each entry element (footnote,
 * endnote, comment) holds block content written like the body, and is added to the story when it
 * ends, under its w:id (with a comment's author, date and initials).
 */
public class IndexedPartRootHandler extends XmlTagHandler {
	private final String tagName;
	private final String entryName;
	private final WeakReference<ConversionContext> context;

	public IndexedPartRootHandler(String tagName, String entryName, ConversionContext context) {
		this.tagName = tagName;
		this.entryName = entryName;
		this.context = new WeakReference<ConversionContext>(context);
	}

	public void startElement(XmlParser aParser, String strTag, org.xml.sax.Attributes aAttributes) throws org.xml.sax.SAXException {
		if (entryName.equals(stripPrefix(strTag, getContext(aParser)))) {
			pushChild(new Entry(), aParser, strTag, aAttributes);
		} else {
			aParser.delegateToSubtree();
		}
	}

	public String getTagName() {
		return tagName;
	}

	public DeclaredNamespace getContext(XmlParser target) {
		return target.findNamespace(-1);
	}

	final class Entry extends XmlElementHandler {
		private final StreamingPartHandler.BodyHandler content;
		private String id;
		private String author;
		private String date;
		private String initials;

		Entry() {
			super(-1, entryName);
			this.content = new StreamingPartHandler.BodyHandler(context.get());
		}

		@Override
		public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
			id = getAttribute(attrs, "id", parser);
			author = getAttribute(attrs, "author", parser);
			date = getAttribute(attrs, "date", parser);
			initials = getAttribute(attrs, "initials", parser);
		}

		@Override
		public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
			content.startChild(parser, tag, attrs);
		}

		@Override
		protected void finish(XmlParser parser) throws ParseException3 {
			context.get().addNote(entryName, id, author, date, initials);
		}
	}
}
