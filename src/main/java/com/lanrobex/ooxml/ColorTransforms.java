package com.lanrobex.ooxml;

import java.util.List;

/** Builds the immutable transform lists that colours carry (AbstractColorFilter or ColorTransform entries). */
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
}
