package com.lanrobex.ooxml;

import java.io.IOException;

/** One section descriptor of the section table: fn, fcSepx (offset of the section properties, -1 for none), fnMpr, fcMpr. */
public class SectionDescriptor {
	public int first;
	public int fourth;
	public int offset;
	public int second;
	public int third;
	public SectionDescriptor(CachedStreamReader reader) throws IOException {
		this.first = reader.readShort();
		this.second = reader.readInt();
		this.third = reader.readShort();
		this.fourth = reader.readInt();
		this.offset = this.second;
	}
	public SectionDescriptor(int offset) {
		this.second = offset;
		this.offset = offset;
	}
}
