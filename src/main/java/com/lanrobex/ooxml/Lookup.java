package com.lanrobex.ooxml;

import javax.annotation.CheckForNull;

/**
 * A value taken from the theme's style matrix when it is needed (a fill, line or effect style by
 * index); {@link #of} makes one that is already known.
 */
public abstract class Lookup<T> {

	public abstract T resolve(ThemeStyles factory);

	/** The colour a style reference gives the looked-up style, or null. */
	@CheckForNull
	public Color2 getColor() {
		return null;
	}

	public static <T> Lookup<T> of(final T value) {
		return new Lookup<T>() {
			@Override
			public T resolve(ThemeStyles factory) {
				return value;
			}
		};
	}
}
