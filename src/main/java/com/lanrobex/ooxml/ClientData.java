package com.lanrobex.ooxml;

/** The client data of a slide shape (OfficeArtClientData of a presentation): the shape's presentation records, its placeholder among them. */
public class ClientData extends OfficeArtRecord {
	private PptRecord[] records = new PptRecord[0];

	/** The read-only client part of the client data. */
	public static class ReadOnlyClient {
		private ClientInfo info;

		public ClientInfo getInfo() {
			return info;
		}
	}

	@Override
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int read = super.parse(data, offset, factory);
		records = PptRecord.readRecords(body, 0, body.length);
		return read;
	}

	/** The shape's placeholder (OEPlaceholderAtom), or null. */
	public PlaceholderAtom getPlaceholder() {
		for (PptRecord record : records) {
			if (record instanceof PlaceholderAtom) {
				return (PlaceholderAtom) record;
			}
		}
		return null;
	}

	/** The client data of a document holds no read-only client part. */
	public ReadOnlyClient getReadOnlyClient() {
		return null;
	}

	/** The shape's bullet table: none is kept in its client data. */
	public TriplesRecord getTriples() {
		return null;
	}
}
