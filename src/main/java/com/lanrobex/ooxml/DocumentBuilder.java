package com.lanrobex.ooxml;

import android.util.SparseArray;


/**
 * What a reader (DocumentParser) writes a document through: the stories' sinks, the document's
 * defaults, styles, lists, fonts, images and drawings, kept by the transaction log it is given.
 */
public class DocumentBuilder {
	private final LogAccess log;
	private TextboxStore textboxes;
	/** The body properties of the document's text boxes, by shape index. */
	public final SparseArray<RunAttributeList> textBoxProperties = new SparseArray<RunAttributeList>();

	public DocumentBuilder(LogAccess log) {
		this.log = log;
	}

	public int addBlip(BlipWriter blip) {
		return log.addEntry(blip);
	}
	public int addDrawing(DrawingObject drawing) {
		return log.addAux(drawing);
	}
	/** A list record; its index among the document's lists. */
	public int addList(FontIndexTable list) {
		return log.addRecord(list);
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
	/** The document as its drawings read it back while it is built: the text boxes read so far. */
	public DocumentBuilder getDocument() {
		return this;
	}
	public int getId(DrawingObject drawing) {
		return addDrawing(drawing);
	}
	public void setDefaultParagraphProperties(DefaultParaProps properties) {
		log.registerRecord(properties);
	}
	public void setDefaultRunProperties(DefaultStyle properties) {
		log.unregisterRecord(properties);
	}
	public void setPassword(String password) {
		log.getLog().password = password;
	}
	public void setTheme(ColorTheme theme) {
		log.addSequence(new ThemeBuilder(theme));
	}
	/** A document starts: the font pool's lookups start afresh. */
	public void start() {
		log.clearPool();
	}
	/** The document's own properties (settings). */
	public void setDefaults(PropertyBuffer properties) {
		log.setLastRecord(properties);
	}
	/** The main text follows; its sink (openSink) is the log's main stream, ready from the start. */
	public void beginBody() {
	}
	public int findStyle(String name) {
		return log.lookupName(name);
	}
	public TextSink openSink() {
		return bodyWriter();
	}
	public void endDocument() {
		finish();
	}
	public TextboxStore textboxStore() {
		if (textboxes == null) {
			textboxes = new TextboxStore();
			textboxes.log = log.getLog();
			// a story filed under its text box's index is the text its shape draws
			textboxes.stories = new SparseArray<TextboxStory>() {
				@Override
				public void put(int index, TextboxStory story) {
					super.put(index, story);
					textBoxProperties.put(index, story.text);
				}
			};
		}
		return textboxes;
	}
	public TableStyle2 getStyleSheet() {
		return log.getLog().getSymbolTable();
	}

	/** A font; its index in the document's font pool. */
	public int addPropertySet(PropertySet properties) {
		return log.indexOfRecord(properties);
	}
}
