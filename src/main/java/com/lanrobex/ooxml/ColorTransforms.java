package com.lanrobex.ooxml;

import java.util.List;

/** Builds the immutable transform lists that colours carry (ColorFilter2 or ColorTransform entries). */
public final class ColorTransforms {
	private ColorTransforms() {
	}
	public static <T> ImmutableList<T> of(T transform) {
		return ImmutableList.of(transform);
	}
	public static <T> ImmutableList<T> of(List<? extends T> transforms) {
		return ImmutableList.copyOf(transforms);
	}
	public static org.apache.poi.hssf.util.HSSFColor fromIndex(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static float toPixels(long p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
