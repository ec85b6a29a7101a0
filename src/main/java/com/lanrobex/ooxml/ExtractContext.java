package com.lanrobex.ooxml;

/**
 * Where an extraction task puts what it builds: the document's properties, masters, layouts,
 * slides, notes and pictures, into the document context.
 */
public class ExtractContext {
	public DocumentContext2 document;

	public ExtractContext(DocumentContext2 document) {
		this.document = document;
	}

	public void addSlide(TextShape p0) {
		synchronized (document.getLock()) {
			document.addSlide(p0);
		}
	}

	/** Takes the presentation's properties (a PropertyMap: first slide number, slide and notes size...). */
	public void emit(Object p0) {
		LayoutCache layout = new LayoutCache();
		layout.properties = (PropertyMap) p0;
		synchronized (document.getLock()) {
			document.applyLayout(layout);
		}
	}

	public void putExtra(SequenceValue p0, ExtraPart p1) {
		synchronized (document.getLock()) {
			document.putExtra(p0, p1);
		}
	}

	public void putImage(SequenceValue p0, ImageFile p1) {
		synchronized (document.getLock()) {
			document.putImage(p0, p1);
		}
	}

	public void putLayoutByKey(SequenceValue p0, Layout p1) {
		synchronized (document.getLock()) {
			document.putLayoutByKey(p0, p1);
		}
	}

	public void putMedia(SequenceValue p0, NotesMasterObject p1) {
		synchronized (document.getLock()) {
			document.putMedia(p0, p1);
		}
	}

	public void putSlide(SequenceValue p0, SlideMasterObject p1) {
		synchronized (document.getLock()) {
			document.putSlide(p0, p1);
		}
	}
}
