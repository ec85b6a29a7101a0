package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ContainerResource {
	public ContainerResource(ResourcePath p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setContainerType(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setRecord(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStreamOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
