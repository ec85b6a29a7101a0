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
	public EnumValue(int value) {
		super(value, null);
		this.value = value;
	}
	@Override
	public void render(BitmapRenderer renderer) {
		execute(renderer);
	}
	public void execute(BitmapRenderer renderer) {
		draw(renderer);
	}
	public void draw(BitmapRenderer renderer) {
		play(renderer);
	}
	public void play(BitmapRenderer renderer) {
		apply(renderer);
	}
	public void apply(BitmapRenderer renderer) {
		applyToPath(renderer);
	}
	public void applyToPath(BitmapRenderer renderer) {
	}
	public static <T> AxisSpec<T> of(T value) {
		return AxisSpec.of(value);
	}
	@Override
	public void read(DataSource in, int size) throws IOException {
		readFrom(in, size);
	}
	public void readFrom(DataSource in, int size) throws IOException {
		readParams(in, size);
	}
	public void readParams(DataSource in, int size) throws IOException {
	}
	@Override
	public String toString() {
		return getClass().getSimpleName() + " type: " + this.value;
	}
}
