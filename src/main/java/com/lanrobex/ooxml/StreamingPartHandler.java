package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The root handler of the main document part read as a stream: document holds body, whose
 * paragraphs and tables go into the conversion context as they are read, and whose closing sectPr
 * gives the last section. Other children are skipped with their subtrees.
 */
public class StreamingPartHandler extends XmlElementHandler {
	protected WeakReference<ConversionContext> documentRef;

	public StreamingPartHandler(ConversionContext doc) {
		super(-1, "document");
		this.documentRef = new WeakReference<ConversionContext>(doc);
	}

	/** The root's namespace declarations are kept by the reader for a resave. */
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		if (documentRef.get() instanceof DocxParser) {
			((DocxParser) documentRef.get()).setNamespaces(tag, attrs);
		}
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		if ("body".equals(localName(tag, parser))) {
			pushChild(new BodyHandler(documentRef.get()), parser, tag, attrs);
		} else {
			parser.delegateToSubtree();
		}
	}

	/**
	 * Block-level content (of the body, a header, a note or a comment): paragraphs, tables, the
	 * content of sdt and customXml blocks, bookmarks and comment ranges between blocks, and the
	 * body's closing sectPr.
	 */
	static final class BodyHandler extends XmlElementHandler implements SectionPropertiesHandler.SectionPropertiesListener {
		private final ConversionContext doc;

		BodyHandler(ConversionContext doc) {
			super(-1, "body");
			this.doc = doc;
		}

		@Override
		public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
			String name = localName(tag, parser);
			if ("p".equals(name)) {
				pushChild(new ParagraphHandler(doc), parser, tag, attrs);
			} else if ("tbl".equals(name)) {
				pushChild(new TableHandler(doc), parser, tag, attrs);
			} else if ("sectPr".equals(name)) {
				pushChild(new SectionPropertiesHandler(doc, this), parser, tag, attrs);
			} else if ("customXml".equals(name) || "sdtContent".equals(name)) {
				pushChild(new BodyHandler(doc), parser, tag, attrs);
			} else if ("sdt".equals(name)) {
				pushChild(new XmlElementHandler(-1, "sdt") {
					@Override
					public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
						if ("sdtContent".equals(localName(tag, parser))) {
							pushChild(new BodyHandler(doc), parser, tag, attrs);
						} else {
							parser.delegateToSubtree();
						}
					}
				}, parser, tag, attrs);
			} else if ("bookmarkStart".equals(name)) {
				pushChild(new BookmarkStartHandler(doc), parser, tag, attrs);
			} else if ("bookmarkEnd".equals(name)) {
				pushChild(new BookmarkEndHandler(doc), parser, tag, attrs);
			} else if ("commentRangeStart".equals(name)) {
				pushChild(new CommentRangeStartHandler(doc), parser, tag, attrs);
			} else if ("commentRangeEnd".equals(name)) {
				pushChild(new CommentRangeEndHandler(doc), parser, tag, attrs);
			} else {
				parser.delegateToSubtree();
			}
		}

		/** The body's own sectPr: applied like a paragraph's section frame, then cleared. */
		@Override
		public void onSectionProperties(FrameProps frame) throws ParseException3 {
			ElementBuilder builder = doc.getBuilder();
			builder.setFrame(frame);
			builder.clearFrame();
		}
	}
}
