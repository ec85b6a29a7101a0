/*
 * Holds one parsed element's label, description and kind strings plus its child model elements.
 * Callers feed children one at a time through addChild. Each child is appended to a private list
 * in arrival order. A child whose class matches one of the typed fields is also stored there, so
 * later code can read that child directly without scanning the list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class BlipElement extends ModelElement{

	@Nullable
	public String label;

	@Nullable
	public String description;

	@Nullable
	public String kind;

	/**
	 * Keeps every child passed to addChild, including ones that match no typed field. It is
	 * private and this class has no getter for it, so the typed fields are the only read path
	 * here.
	 */
	@Nonnull
	private List<ModelElement> children;

	/**
	 * Each typed field below stays null until a child of its class arrives. A later child of the
	 * same class replaces the earlier one in the field, while both remain in the list.
	 */
	public FillStyle fillStyle;
	public AlphaCeilingEffect lineStyle;
	public EffectStyle effectStyle;
	public AlphaInverseElement shadowEffect;
	public AlphaModEffect glowEffect;
	public AlphaModFix reflectionEffect;
	public AlphaReplaceEffectElement softEdgeEffect;
	public BiLevelElement blurEffect;
	public BlurElement scene3d;
	public ColorChangeElement shape3d;
	public ColorReplaceElement bevelEffect;
	public DuotoneElement text3d;
	public FillOverlayElement outlineEffect;
	public PictureChild pictureChild;
	public HyperlinkChild hyperlinkChild;
	public TableChild tableChild;
	public ChartChild chartChild;
	public GroupChild groupChild;

	public BlipElement() {
		// Defaults come from DefaultStringPool.INSTANCE.resolve, not from the raw literals.
		this.label = DefaultStringPool.INSTANCE.resolve("");
		this.description = DefaultStringPool.INSTANCE.resolve("");
		this.kind = DefaultStringPool.INSTANCE.resolve("none");

		this.children = new LinkedList<>();
	}

	/**
	 * The branches are tested top to bottom and at most one field is set. A child that is an
	 * instance of several listed classes therefore lands only in the first matching field. A null
	 * child is appended to the list but sets no field, because isInstance is false for null.
	 */
	public final void addChild(ModelElement child) {
		children.add(child);
		if (FillStyle.class.isInstance(child)) {
			this.fillStyle = (FillStyle) child;
		} else if (AlphaCeilingEffect.class.isInstance(child)) {
			this.lineStyle = (AlphaCeilingEffect) child;
		} else if (EffectStyle.class.isInstance(child)) {
			this.effectStyle = (EffectStyle) child;
		} else if (AlphaInverseElement.class.isInstance(child)) {
			this.shadowEffect = (AlphaInverseElement) child;
		} else if (AlphaModEffect.class.isInstance(child)) {
			this.glowEffect = (AlphaModEffect) child;
		} else if (AlphaModFix.class.isInstance(child)) {
			this.reflectionEffect = (AlphaModFix) child;
		} else if (AlphaReplaceEffectElement.class.isInstance(child)) {
			this.softEdgeEffect = (AlphaReplaceEffectElement) child;
		} else if (BiLevelElement.class.isInstance(child)) {
			this.blurEffect = (BiLevelElement) child;
		} else if (BlurElement.class.isInstance(child)) {
			this.scene3d = (BlurElement) child;
		} else if (ColorChangeElement.class.isInstance(child)) {
			this.shape3d = (ColorChangeElement) child;
		} else if (ColorReplaceElement.class.isInstance(child)) {
			this.bevelEffect = (ColorReplaceElement) child;
		} else if (DuotoneElement.class.isInstance(child)) {
			this.text3d = (DuotoneElement) child;
		} else if (FillOverlayElement.class.isInstance(child)) {
			this.outlineEffect = (FillOverlayElement) child;
		} else if (PictureChild.class.isInstance(child)) {
			this.pictureChild = (PictureChild) child;
		} else if (HyperlinkChild.class.isInstance(child)) {
			this.hyperlinkChild = (HyperlinkChild) child;
		} else if (TableChild.class.isInstance(child)) {
			this.tableChild = (TableChild) child;
		} else if (ChartChild.class.isInstance(child)) {
			this.chartChild = (ChartChild) child;
		} else if (GroupChild.class.isInstance(child)) {
			this.groupChild = (GroupChild) child;
		}
	}
}
