package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EnumValue extends MetafileRecord {
	public PathFunction BEGIN_PATH;
	public PathFunction CLIP_TO_PATH;
	public PathFunction END_PATH;
	public int value;
	public EnumValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void apply(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyToPath(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void draw(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void execute(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static AxisSpec<Anchor> of(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void play(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void read(Object p0, int p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readFrom(DataSource p0, int p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readParams(DataSource p0, int p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
