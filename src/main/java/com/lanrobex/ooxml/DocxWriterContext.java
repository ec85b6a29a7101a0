package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * The .docx writer as its part and element writers reach it: the document, the namespaces of the
 * parts, the images they refer to, the VML shape types already declared and the shape ids given.
 */
public abstract class DocxWriterContext extends BaseDocumentWriter {
	private final List<String> definedTemplates = new ArrayList<String>();
	private int shapeCount;
	private int progressStep = -1;

	public DocumentContext getContext() {
		return getDocument();
	}

	public DocxParser getFontSource() {
		return getSourceDocument();
	}

	public XmlNamespace getMainNamespace() {
		return mainNamespace();
	}

	public List<XmlNamespace> getNamespaces() {
		return extraNamespaces();
	}

	/** A resave declares the namespaces of the source's parts. */
	public boolean hasNamespaces() {
		return isResave();
	}

	/** The images of the document, taken by id and given back after use. */
	public ImagePool getImages() {
		return new ImagePool() {
			@Override
			public ImageSource2 acquire(int id) {
				return getDocument().acquireEntry(id);
			}

			@Override
			public void release(int id) {
				getDocument().releaseEntry(id);
			}
		};
	}

	/** A resave keeps the source's page background (w:background). */
	public boolean hasBackground() {
		return isResave();
	}

	public void writeBackground(XmlWriter writer, UnknownData background) throws java.io.IOException {
		writeUnknownData(writer, background);
	}

	/** The VML shape types (v:shapetype ids) declared so far. */
	public List<String> getDefinedTemplates() {
		return definedTemplates;
	}

	public void addDefinedTemplate(String id) {
		definedTemplates.add(id);
	}

	/** The number of the next VML shape (its id is _x0000_s and the number). */
	public String nextShapeId() {
		return String.valueOf(1025 + shapeCount++);
	}

	/** done of total characters of the main text are written (the text takes 880 to 900 of the save). */
	public void advance(int done, int total) {
		if (total > 0) {
			progressStep = 880 + (int) (20L * done / total);
		}
	}

	/** Reports the progress reached by advance. */
	public void endSpan() throws ParseException3 {
		if (progressStep >= 0) {
			reportProgress(progressStep);
			progressStep = -1;
		}
	}
}
