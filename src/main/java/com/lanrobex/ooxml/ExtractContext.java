package com.lanrobex.ooxml;

/**
 * Where an extraction task puts what it builds: the document's properties, masters, layouts,
 * slides, notes and pictures, into the document context.
 */
public class ExtractContext {
	public PresentationContext document;

	public ExtractContext(PresentationContext document) {
		this.document = document;
	}

	public void addSlide(TextShape slide) {
		synchronized (document.getLock()) {
			document.addSlide(slide);
		}
	}

	/** Takes the presentation's properties (a PropertyMap: first slide number, slide and notes size...). */
	public void emit(Object properties) {
		LayoutCache layout = new LayoutCache();
		layout.properties = (PropertyMap) properties;
		synchronized (document.getLock()) {
			document.applyLayout(layout);
		}
	}

	public void putExtra(SequenceValue key, ExtraPart part) {
		synchronized (document.getLock()) {
			document.putExtra(key, part);
		}
	}

	public void putImage(SequenceValue key, ImageFile image) {
		synchronized (document.getLock()) {
			document.putImage(key, image);
		}
	}

	public void putLayoutByKey(SequenceValue key, Layout layout) {
		synchronized (document.getLock()) {
			document.putLayoutByKey(key, layout);
		}
	}

	public void putMedia(SequenceValue key, NotesMasterObject master) {
		synchronized (document.getLock()) {
			document.putMedia(key, master);
		}
	}

	public void putSlide(SequenceValue key, SlideMasterObject master) {
		synchronized (document.getLock()) {
			document.putSlide(key, master);
		}
	}
}
