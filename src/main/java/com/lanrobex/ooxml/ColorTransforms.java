package com.lanrobex.ooxml;

import java.util.List;

/** Builds the immutable transform lists that colours carry (ColorFilter2 or ColorTransform entries). */
public final class ColorTransforms {
	private ColorTransforms() {
	}
	public static <T> ImmutableList<T> of(T transform) {
		return ImmutableList.of(transform);
	}
	public static <T> ImmutableList<T> of(T first, T second) {
		return ImmutableList.of(first, second);
	}
	public static <T> ImmutableList<T> of(List<? extends T> transforms) {
		return ImmutableList.copyOf(transforms);
	}
	/** The colour of a built-in palette index (a cell font's colour); an unknown one, like 0x7fff, is automatic (black). */
	public static org.apache.poi.hssf.util.HSSFColor fromIndex(short index) {
		org.apache.poi.hssf.util.HSSFColor color = org.apache.poi.hssf.util.HSSFColor.getIndexHash().get(Integer.valueOf(index));
		return color != null ? color : new org.apache.poi.hssf.util.HSSFColor.AUTOMATIC();
	}
}
