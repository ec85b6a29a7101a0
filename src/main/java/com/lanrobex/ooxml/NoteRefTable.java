package com.lanrobex.ooxml;

import java.io.IOException;

/** The footnote or endnote reference positions (PlcffndRef/PlcfendRef), each with a two-byte FRD. */
public class NoteRefTable extends PlcBase {
	public NoteRefTable(CachedStreamReader reader, int size) throws IOException {
		super(reader, size);
	}

	@Override
	protected int elementSize() {
		return 2;
	}
}
