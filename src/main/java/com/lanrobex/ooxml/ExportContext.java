package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ExportContext extends DocumentPart2 {
	public String exportImage(DrawableRef p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String exportPattern(DibImageSource p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DrawablePool getDrawables() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The drawables of the document being exported, taken by id and given back after use. */
	public interface DrawablePool {
		DrawableRef acquire(int id);
		void release(int id);
	}
}
