package com.lanrobex.ooxml;

import android.graphics.Rect;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * The base of the .docx writer: the document, the file it goes to, where it came from (the parser
 * of a .docx being saved again, or the document's storage), the storage for temporary files, and
 * the progress of the save in thousandths. The part writers reach the package through it.
 */
public abstract class BaseDocumentWriter extends DocumentFileWriter {
	public DocumentContext document;
	public File outputFile;
	public Object source;
	public DocumentSource tempFiles;
	private ProgressCallback callback;

	@Override
	public int write(File file, TransactionLog document, DocumentSource storage, DocumentParser parser, ProgressCallback progress) throws Exception {
		this.outputFile = file;
		this.document = document;
		this.source = parser instanceof DocxParser ? parser : storage;
		this.tempFiles = storage;
		this.callback = progress;
		save();
		return 1000;
	}

	/** Writes the whole package into outputFile. */
	protected abstract void save() throws Exception;

	@Override
	public void saveTo(File file) throws IOException {
		relinkImages(file);
	}

	/** The document's images point at the parts written for them in the package at file. */
	public abstract void relinkImages(File file) throws IOException;

	protected void reportProgress(int permille) throws ParseException3 {
		if (callback != null) {
			callback.setProgress(permille);
		}
	}

	public void completeProgress(int permille) {
		if (callback != null) {
			callback.setProgress(permille);
		}
	}

	/** The package is encrypted as it is written: a save cancelled here leaves nothing readable. */
	public void encryptionStarted() {
		stopIfCancelled();
	}

	/** Copying the parts a resave keeps: a cancelled save ends here. */
	public void reportCopyProgress(long done, long total) {
		stopIfCancelled();
	}

	private static void stopIfCancelled() {
		if (Thread.currentThread().isInterrupted()) {
			throw new RuntimeException(new InterruptedException("operation cancelled"));
		}
	}

	public abstract boolean accepts(DocumentParser parser);
	/** A new footer part for the footer story entry; its relationship id. */
	public abstract String addFooter(int index);
	/** A new header part for the header story entry; its relationship id. */
	public abstract String addHeader(int index);
	/** The image's relationship id in the part being written, null when it can't be written. */
	public abstract String addImage(ImageSource2 image) throws IOException;
	public abstract void addMessage(String message);
	public abstract void checkCancelled() throws ParseException3;
	/** The namespaces the parts' roots declare. */
	public abstract LinkedList<XmlNamespace> extraNamespaces();
	public abstract DocumentContext getDocument();
	public abstract Rect getImageBounds(ImageSource2 image) throws IOException;
	/** The number of a list (one without key 800) in the numbering part. */
	public abstract int getListIndex(int list);
	public abstract List<String> getMessages();
	/** The .docx being saved again, or null. */
	public abstract DocxParser getSourceDocument();
	/** The number of a list that refers to a definition (key 800) in the numbering part. */
	public abstract int getSpecialListIndex(int list);
	public abstract byte[] getStringBytes(int index) throws IOException;
	/** The style id a style is written under. */
	public abstract String getStyleName(int style);
	public abstract boolean isResave();
	public abstract XmlNamespace mainNamespace();
	public abstract int nextRelationshipId();
	public abstract void onCopyProgress(long done, long total);
	public abstract void setFooterReference(int kind, int footer);
	public abstract void setHeaderReference(int kind, int header);
	/** The footnote and endnote separators the settings part names. */
	public abstract void writeSectionReferences(XmlWriter writer) throws IOException;
	/** Copies the markup of the source .docx a property refers to. */
	public abstract void writeUnknownData(XmlWriter writer, UnknownData data) throws IOException;
}
