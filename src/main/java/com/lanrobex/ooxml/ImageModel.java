package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageModel {
	public static class Builder {
	}
	public static class ConnectionRef {
		public ConnectionRef(SequenceValue p0, int p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
