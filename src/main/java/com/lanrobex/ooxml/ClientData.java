package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClientData extends ElementBase2 {
	/** The read-only client part of the client data. */
	public static class ReadOnlyClient {
		public ClientInfo getInfo() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public PlaceholderAtom getPlaceholder() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ReadOnlyClient getReadOnlyClient() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TriplesRecord getTriples() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
