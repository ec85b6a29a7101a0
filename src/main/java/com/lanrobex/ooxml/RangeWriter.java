package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.IdentityHashMap;

/**
 * Writes the paragraphs of a story into a .docx part (w:p), one a call: the paragraph's properties
 * (with the section's where the paragraph ends one that is not the last), then its runs (w:r with
 * their properties and text, tabs, breaks, note references, pictures; a tracked insertion or
 * deletion in its w:ins or w:del), the fields (w:fldChar,
 * w:instrText), bookmarks and comment ranges starting and ending in it.
 */
public class RangeWriter {
	private static final byte[] P = "p".getBytes();
	private static final byte[] R = "r".getBytes();
	private static final byte[] T = "t".getBytes();
	private static final byte[] DEL_TEXT = "delText".getBytes();
	private static final byte[] INS = "ins".getBytes();
	private static final byte[] DEL = "del".getBytes();
	private static final byte[] BR = "br".getBytes();
	private static final byte[] FLD_CHAR = "fldChar".getBytes();
	private static final byte[] INSTR_TEXT = "instrText".getBytes();
	private static final byte[] XML = "xml".getBytes();
	private static final byte[] SPACE = "space".getBytes();
	private static final byte[] PRESERVE = "preserve".getBytes();

	private final DocxWriterContext part;
	private final ParagraphPropertiesWriter paragraphs;
	private CommentData model;
	private int sectionEnd = -1;
	/** Where the story's text starts in the text its markers are kept with (a comment among the comments). */
	private int offset;
	private IntIterator<HyperlinkField> fields;
	private IntIterator<BookmarkProps> bookmarks;
	private IntIterator<PropertySet> comments;
	private final IdentityHashMap<Object, Integer> ids = new IdentityHashMap<Object, Integer>();

	public RangeWriter(DocxWriterContext part, Object unused) {
		this.part = part;
		this.paragraphs = new ParagraphPropertiesWriter((ExportContext) part);
	}

	/** The story the next paragraphs come from; its markers are read from its start. */
	public void setModel(CommentData model) {
		this.model = model;
		fields = model.getAllTableProps();
		bookmarks = model.getCellCollection();
		comments = model.getAllProperties();
		sectionEnd = -1;
		offset = 0;
	}

	/** The end of the section being written: its last paragraph holds the section's properties. */
	public void setEnd(int end) {
		this.sectionEnd = end;
	}

	/** Where the story's text starts in the text its markers are kept with. */
	public void setStart(int start) {
		this.offset = start;
	}

	/** Writes the paragraph starting at start; where the next one starts. */
	public int write(int start, XmlWriter writer) throws IOException, ParseException3 {
		DocxXmlWriter w = (DocxXmlWriter) writer;
		int end = Math.min(start + model.getSpanLength(start, PropertyType.paragraphProperties), model.getLength());
		w.writeStartTag(P);
		PropertySet section = null;
		if (end == sectionEnd && end < model.getLength()) {
			section = model.getProperties(start, PropertyType.sectionProperties);
		}
		PropertySet paragraph = model.getProperties(start, PropertyType.paragraphProperties);
		if (paragraph != null || section != null) {
			paragraphs.setProps(paragraph, section, null);
			paragraphs.write(w);
		}
		int textEnd = end;
		if (textEnd > start && model.getText(textEnd - 1, 1).charAt(0) == '\n') {
			textEnd--;
		}
		for (int pos = start; pos < textEnd;) {
			int next = Math.min(pos + model.getSpanLength(pos, PropertyType.spanProperties), textEnd);
			next = Math.min(next, writeMarkers(pos, w));
			if (next <= pos) {
				next = pos + 1;
			}
			writeRun(w, model.getProperties(pos, PropertyType.spanProperties), model.getText(pos, next - pos));
			pos = next;
		}
		writeMarkers(textEnd, w);
		w.writeEndTag(P);
		return end;
	}

	/** Writes the markers at pos; the next position with markers (or past the story). */
	private int writeMarkers(int pos, DocxXmlWriter w) throws IOException, ParseException3 {
		while (bookmarks.hasNext() && bookmarks.nextIndex() - offset <= pos) {
			LookaheadIterator<BookmarkProps> at = bookmarks.next();
			while (at.hasNext()) {
				boolean starts = at.isStart();
				boolean ends = at.isEnd();
				BookmarkProps bookmark = at.next();
				String id = String.valueOf(idOf(bookmark));
				w.writeBookmarkRange(bookmark, starts ? new StringValue(id) : null, ends ? new StringValue(id) : null);
			}
		}
		while (comments.hasNext() && comments.nextIndex() - offset <= pos) {
			LookaheadIterator<PropertySet> at = comments.next();
			while (at.hasNext()) {
				boolean starts = at.isStart();
				boolean ends = at.isEnd();
				PropertySet comment = at.next();
				String id = String.valueOf(comment.getInt(1300, 0));
				w.writeSectionRange(comment, starts ? new StringValue(id) : null, ends ? new StringValue(id) : null);
			}
		}
		while (fields.hasNext() && fields.nextIndex() - offset <= pos) {
			LookaheadIterator<HyperlinkField> at = fields.next();
			while (at.hasNext()) {
				boolean starts = at.isStart();
				boolean ends = at.isEnd();
				HyperlinkField field = at.next();
				if (ends) {
					writeFieldChar(w, "end");
				}
				if (starts) {
					writeFieldChar(w, "begin");
					w.writeStartTag(R);
					w.writeOpenTag(INSTR_TEXT);
					w.writeAttributeQualified(XML, SPACE, PRESERVE);
					w.endStartTag();
					w.writeEscaped(field.getString(700, ""));
					w.writeEndTag(INSTR_TEXT);
					w.writeEndTag(R);
					writeFieldChar(w, "separate");
				}
			}
		}
		int next = Integer.MAX_VALUE;
		for (IntIterator<?> it : new IntIterator<?>[] { bookmarks, comments, fields }) {
			if (it.hasNext()) {
				next = Math.min(next, it.nextIndex() - offset);
			}
		}
		return next;
	}

	private int idOf(Object marker) {
		Integer id = ids.get(marker);
		if (id == null) {
			id = ids.size();
			ids.put(marker, id);
		}
		return id;
	}

	private static void writeFieldChar(DocxXmlWriter w, String type) throws IOException {
		w.writeStartTag(R);
		w.writeOpenTag(FLD_CHAR);
		w.writeAttribute("fldCharType".getBytes(), type);
		w.endEmptyTag();
		w.writeEndTag(R);
	}

	/** A run: its properties, then its text, special characters written as their elements. */
	private void writeRun(DocxXmlWriter w, PropertySet props, CharSequence text) throws IOException, ParseException3 {
		// a tracked insertion (132) or deletion (131) goes in a w:ins or w:del with its author and date
		byte[] revision = props == null ? null : props.getBoolean(131, false) ? DEL : props.getBoolean(132, false) ? INS : null;
		if (revision != null) {
			w.writeOpenTag(revision);
			w.writeIntAttribute(ShapeAttributeNames.ID, CounterHolder.value++);
			boolean deleted = revision == DEL;
			String author = props.getString(deleted ? 1810 : 1811, null);
			String date = props.getString(deleted ? 1812 : 1813, null);
			if (author != null) {
				w.writeAttribute(ShapeAttributeNames.AUTHOR, author);
			}
			if (date != null) {
				w.writeAttribute(ShapeAttributeNames.DATE, date);
			}
			w.endStartTag();
		}
		w.writeStartTag(R);
		w.writeRun(props);
		int from = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\t' || c == '\u2011' || (c >= '\ue000' && c <= '\ue00b')) {
				writeText(w, revision == DEL ? DEL_TEXT : T, text, from, i);
				writeSpecial(w, c, props);
				from = i + 1;
			}
		}
		writeText(w, revision == DEL ? DEL_TEXT : T, text, from, text.length());
		w.writeEndTag(R);
		if (revision != null) {
			w.writeEndTag(revision);
		}
	}

	private static void writeText(DocxXmlWriter w, byte[] tag, CharSequence text, int from, int to) throws IOException {
		if (from < to) {
			w.writeOpenTag(tag);
			w.writeAttributeQualified(XML, SPACE, PRESERVE);
			w.endStartTag();
			w.writeEscapedRange(text, from, to);
			w.writeEndTag(tag);
		}
	}

	private void writeSpecial(DocxXmlWriter w, char c, PropertySet props) throws IOException, ParseException3 {
		int drawing = props == null ? -1 : props.getInt(139, -1);
		switch (c) {
		case '\t':
			w.writeEmptyElement("tab".getBytes());
			break;
		case '\u2011':
			w.writeEmptyElement("noBreakHyphen".getBytes());
			break;
		case '\ue000':
			writeBreak(w, "page");
			break;
		case '\ue002':
			w.writeEmptyElement(BR);
			break;
		case '\ue003':
			writeReference(w, "endnoteReference", props.getInt(124, 0));
			break;
		case '\ue004':
			writeReference(w, "footnoteReference", props.getInt(125, 0));
			break;
		case '\ue006':
			w.writeEmptyElement("footnoteRef".getBytes());
			break;
		case '\ue007':
			w.writeEmptyElement("endnoteRef".getBytes());
			break;
		case '\ue009':
		case '\ue00b':
			w.writeEmptyElement("softHyphen".getBytes());
			break;
		case '\ue00a':
			w.writeEmptyElement("annotationRef".getBytes());
			break;
		case '\ue001':
		case '\ue008':
			if (drawing != -1) {
				new VmlShapeWriter(ShapeAttributeNames.PICT, part, part.getContext().getDrawing(drawing)).write(w);
			} else if (c == '\ue001') {
				writeBreak(w, "column");
			}
			break;
		default:
			break;
		}
	}

	private static void writeBreak(DocxXmlWriter w, String type) throws IOException {
		w.writeOpenTag(BR);
		w.writeAttribute(ShapeAttributeNames.TYPE, type);
		w.endEmptyTag();
	}

	private static void writeReference(DocxXmlWriter w, String name, int id) throws IOException {
		w.writeOpenTag(name.getBytes());
		w.writeIntAttribute(ShapeAttributeNames.ID, id);
		w.endEmptyTag();
	}
}
