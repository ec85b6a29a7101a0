/*
 * Gives typed access to a fixed set of components held by a ComponentHost. Each getter asks
 * findComponent for the property under its own numeric id. When one is found, the getter casts its
 * value to ComponentSource and wraps it in a new TableStyleBorders built with the shared
 * ThemeStyles; otherwise it wraps null, so no getter returns null. The ids run from 2405 to 2417
 * but not in method order: getSidebar uses 2410, getBody 2411 and getToolbar 2415. Nothing is
 * cached and no state changes after construction, so each call builds a fresh wrapper.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class ComponentAccessor {
	private ComponentHost host;

	/**
	 * Yields null when no host was given, which sends every getter to its null-wrapping branch.
	 * The cast is unchecked, so a property of another type fails only with a ClassCastException at
	 * the assignment in the calling getter.
	 */
	private <T extends Property> T findComponent(int id) {
		if (host != null) {
			return (T)host.find(id);
		}
		return null;
	}

	@Nonnull
	public final TableStyleBorders getTitle() {
		ColorWrapper colorWrapper = findComponent(2405);
		if (colorWrapper != null) {
			// A wrapped value that is not a ComponentSource throws ClassCastException here; every
			// getter below repeats this pattern.
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		// Reached both when the host is null and when the host has nothing under this id.
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getSubtitle() {
		ColorWrapper colorWrapper = findComponent(2406);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getIcon() {
		ColorWrapper colorWrapper = findComponent(2407);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getFooter() {
		ColorWrapper colorWrapper = findComponent(2408);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getHeader() {
		ColorWrapper colorWrapper = findComponent(2409);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getBody() {
		ColorWrapper colorWrapper = findComponent(2411);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getSidebar() {
		ColorWrapper colorWrapper = findComponent(2410);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getToolbar() {
		ColorWrapper colorWrapper = findComponent(2415);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getStatusBar() {
		ColorWrapper colorWrapper = findComponent(2412);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getMenu() {
		ColorWrapper colorWrapper = findComponent(2413);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getContextMenu() {
		ColorWrapper colorWrapper = findComponent(2414);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getTooltip() {
		ColorWrapper colorWrapper = findComponent(2416);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	@Nonnull
	public final TableStyleBorders getDialog() {
		ColorWrapper colorWrapper = findComponent(2417);
		if (colorWrapper != null) {
			return new TableStyleBorders((ComponentSource)colorWrapper.getValue(), factory);
		}
		return new TableStyleBorders(null, factory);
	}

	/**
	 * Passed unchanged to each TableStyleBorders the getters build.
	 */
	private ThemeStyles factory;

	/**
	 * host may be null; then every getter returns a wrapper around null.
	 */
	public ComponentAccessor(ComponentHost host, ThemeStyles factory) {
		this.host = host;
		this.factory = factory;
	}
}
