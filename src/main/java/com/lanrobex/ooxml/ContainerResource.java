package com.lanrobex.ooxml;

/**
 * A top-level record of a binary presentation's document stream (the document, a slide, a master,
 * notes, a handout or an OLE storage), kept in the record store under its path with its kind and
 * the stream offset it was read at.
 */
public class ContainerResource extends RecordPart {
	private final ResourcePath path;
	private PptRecord record;
	private ContainerType containerType;
	private int streamOffset;

	public ContainerResource(ResourcePath path) {
		this.path = path;
	}
	public ResourcePath getPath() {
		return this.path;
	}
	@Override
	public PptRecord getContent() {
		return this.record;
	}
	public void setContainerType(ContainerType containerType) {
		this.containerType = containerType;
	}
	public void setRecord(PptRecord record) {
		this.record = record;
	}
	public void setStreamOffset(int streamOffset) {
		this.streamOffset = streamOffset;
	}
}
