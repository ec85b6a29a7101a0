package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DggContainer extends ElementBase2 {
	public void setCluster(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setClusterCount(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setDrawingCount(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setMaxShapeId(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSavedShapeCount(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
