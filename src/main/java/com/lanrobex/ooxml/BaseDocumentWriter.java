package com.lanrobex.ooxml;

import android.graphics.Rect;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BaseDocumentWriter extends DocumentFileWriter {
	public DocumentContext document;
	public File outputFile;
	public Object source;
	public DocumentSource tempFiles;
	public boolean accepts(DocumentParser p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String addFooter(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String addHeader(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String addImage(ImageSource2 p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addMessage(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void checkCancelled() throws ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void completeProgress(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void encryptionStarted() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LinkedList<XmlNamespace> extraNamespaces() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Rect getImageBounds(ImageSource2 p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getListIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List<String> getMessages() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocxParser getSourceDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSpecialListIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] getStringBytes(int p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getStyleName(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isResave() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public XmlNamespace mainNamespace() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int nextRelationshipId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onCopyProgress(long p0, long p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void relinkImages(File p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reportCopyProgress(long p0, long p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void reportProgress(int p0) throws ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void save() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFooterReference(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setHeaderReference(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeSectionReferences(XmlWriter p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeUnknownData(XmlWriter p0, UnknownData p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getHeaderRelationshipId(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getFooterRelationshipId(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
