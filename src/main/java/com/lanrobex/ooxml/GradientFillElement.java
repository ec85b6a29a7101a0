package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class GradientFillElement extends ModelElement{

	@Nullable
	public String label;

	@Nullable
	public String description;

	@Nonnull
	private List<ModelElement> children;

	public GradientStopListElement solidFillChild;
	public LinearShadeElement gradientFillChild;
	public GradientPath patternFillChild;
	public BlipFillChild blipFillChild;

	public GradientFillElement() {
		this.children = new LinkedList<>();
	}

	/**
	 * Every child is kept in insertion order. A child of one of the four fill classes also sets
	 * the matching field, and a later child of the same class replaces the earlier reference. Only
	 * the first matching branch runs.
	 */
	public final void addChild(ModelElement child) {
		children.add(child);
		if (GradientStopListElement.class.isInstance(child)) {
			this.solidFillChild = (GradientStopListElement) child;
		} else if (LinearShadeElement.class.isInstance(child)) {
			this.gradientFillChild = (LinearShadeElement) child;
		} else if (GradientPath.class.isInstance(child)) {
			this.patternFillChild = (GradientPath) child;
		} else if (BlipFillChild.class.isInstance(child)) {
			this.blipFillChild = (BlipFillChild) child;
		}
	}
}
