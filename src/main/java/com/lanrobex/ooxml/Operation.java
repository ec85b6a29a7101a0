package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Operation {
	public java.io.Serializable object;
	public List operations;
	public Object owner;
	public void apply() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyToDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void dispose() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public <T extends Operation> T findOperation(Class<T> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void redo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void release() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void removeProperty() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void revert() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void start() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void undo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void update() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
