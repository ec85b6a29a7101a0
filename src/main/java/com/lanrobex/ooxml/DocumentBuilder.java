package com.lanrobex.ooxml;


/**
 * What a reader (DocumentParser) writes a document through: the stories' sinks, the document's
 * defaults, styles, lists, fonts, images and drawings, kept by the transaction log it is given.
 */
public class DocumentBuilder {
	private final LogAccess log;

	public DocumentBuilder(LogAccess log) {
		this.log = log;
	}

	public int addBlip(BlipWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int addDrawing(DrawingObject p0) {
		return log.addAux(p0);
	}
	public int addList(ListProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink bodyWriter() {
		return log.getMainStreamView();
	}
	public TextSink commentWriter() {
		return log.getIndexView();
	}
	public TextSink endnoteWriter() {
		return log.getTextView();
	}
	/** The document is complete: the log gets its default styles and a snapshot to recover from. */
	public void finish() {
		log.reopenLog();
	}
	public TextSink footnoteWriter() {
		return log.getBlobView();
	}
	public Sheet getDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getId(DrawingObject p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaultParagraphProperties(ParagraphProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDefaultRunProperties(RunProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setPassword(String p0) {
		log.getLog().password = p0;
	}
	public void setTheme(ColorTheme p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** A document starts: the font pool's lookups start afresh. */
	public void start() {
		log.clearPool();
	}
	/** The document's own properties (settings). */
	public void setDefaults(PropertyBuffer p0) {
		log.setLastRecord(p0);
	}
	/** The main text follows; its sink (openSink) is the log's main stream, ready from the start. */
	public void beginBody() {
	}
	public int findStyle(String p0) {
		return log.lookupName(p0);
	}
	public TextSink openSink() {
		return bodyWriter();
	}
	public void endDocument() {
		finish();
	}
	public TextboxStore textboxStore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** A font; its index in the document's font pool. */
	public int addPropertySet(PropertySet p0) {
		return log.indexOfRecord(p0);
	}
}
