package com.lanrobex.ooxml;

import java.util.Collection;

/** Builds the immutable colour-transform lists a converted colour carries. */
public class ModifierList {
	public static <T> ImmutableList<T> copyOf(Collection<? extends T> transforms) {
		return ImmutableList.copyOf(transforms);
	}
	public static <T> ImmutableList<T> of(T transform) {
		return ImmutableList.of(transform);
	}
}
