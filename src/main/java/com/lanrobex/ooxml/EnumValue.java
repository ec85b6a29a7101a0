package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Base of the metafile records: the record type, and the read and draw steps under the several
 * names the records override. Each name forwards to the next; a record that overrides none reads
 * and draws nothing. {@link #of} wraps an enum value as a property.
 */
public class EnumValue extends MetafileRecord {
	/** The record type. */
	public int value;
	public EnumValue(int p0) {
		super(p0, null);
		this.value = p0;
	}
	@Override
	public void render(BitmapRenderer p0) {
		execute(p0);
	}
	public void execute(BitmapRenderer p0) {
		draw(p0);
	}
	public void draw(BitmapRenderer p0) {
		play(p0);
	}
	public void play(BitmapRenderer p0) {
		apply(p0);
	}
	public void apply(BitmapRenderer p0) {
		applyToPath(p0);
	}
	public void applyToPath(BitmapRenderer p0) {
	}
	public static <T> AxisSpec<T> of(T p0) {
		return AxisSpec.of(p0);
	}
	@Override
	public void read(DataSource p0, int p1) throws IOException {
		readFrom(p0, p1);
	}
	public void readFrom(DataSource p0, int p1) throws IOException {
		readParams(p0, p1);
	}
	public void readParams(DataSource p0, int p1) throws IOException {
	}
	@Override
	public String toString() {
		return getClass().getSimpleName() + " type: " + this.value;
	}
}
