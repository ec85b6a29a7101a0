/*
 * Holds a shape's geometry, fill, effects, style references and text placement, all set once by
 * AutoShapeBuilder. The builder's build4 first lets the Shape builder create the concrete object
 * through createShape and copy the common fields, then copies its own fields onto that object.
 * Fill and style references are Lookup objects. The getFor methods resolve them against the
 * ThemeStyles passed in, while the Ref getters return only the colour the reference carries. Each
 * of these returns null when no reference was set.
 */
package com.lanrobex.ooxml;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Represents a single shape.
 */
public abstract class AutoShape extends Shape {

	private boolean flagB;
	@CheckForNull
	protected Geometry geometry;
	private boolean flagC;
	private boolean flagF;
	private boolean flagG;
	private boolean flagH;
	private boolean flagI;
	private Fill3 fillValue;
	private Lookup<Fill3> fillRef;
	private Lookup<ColorWrapper<Font>> styleRef;
	private Lookup<ColorWrapper<ShapeDefaults>> styleLookup;
	private ShapeDefaults effects;
	private Placement placement;

	protected AutoShape(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
		// Default fill for a freshly made shape; build4 later replaces it with the builder's fill,
		// which is null unless withFill was called, so getFill can return null.
		this.fillValue = Fill3.AUTO_FILL;
	}

	@CheckForNull
	public final Fill3 getFill() {
		return fillValue;
	}

	@CheckForNull
	public final Fill3 getFillFor(ThemeStyles factory) {
		// Resolving needs the caller's theme styles; with no fill reference there is nothing to
		// resolve, so null is returned instead of any default.
		if (this.fillRef != null) {
			return this.fillRef.resolve(factory);
		}
		return null;
	}

	public final Color2 getFillRef() {
		if (this.fillRef != null) {
			return this.fillRef.getColor();
		}
		return null;
	}

	@Nonnull
	public final ShapeDefaults getEffects() {
		// Set from the builder, whose effects start as an empty ShapeDefaults, so this is non-null
		// unless withEffects was given null.
		return this.effects;
	}

	@CheckForNull
	public final ShapeDefaults getStyleFor(ThemeStyles factory) {
		if (this.styleLookup != null) {
			// resolve yields the ColorWrapper, and getValue unwraps the ShapeDefaults held inside
			// it.
			return this.styleLookup.resolve(factory).getValue();
		}
		return null;
	}

	@CheckForNull
	public final Color2 getStyleRef() {
		if (this.styleLookup != null) {
			return this.styleLookup.getColor();
		}
		return null;
	}

	@CheckForNull
	public final Geometry getGeometry() {
		return this.geometry;
	}

	/** Where the shape's text is anchored (a binary slide shape's text anchor). */
	public final Placement getPlacement() {
		return this.placement;
	}

	public static abstract class AutoShapeBuilder<T extends AutoShape> extends ShapeBuilder {

		public boolean flagD = false;
		/**
		 * Starts as an empty ShapeDefaults so a built shape has effects even when withEffects is
		 * never called.
		 */
		public ShapeDefaults effects = new ShapeDefaults();
		public Geometry geometry;
		private boolean flagC = false;
		public boolean flagE = false;
		public boolean flagF = false;
		public boolean flagG = false;
		public boolean flagH = false;
		/**
		 * Automatic is the placement a built shape gets when withPlacement is never called.
		 */
		public Placement placement = Placement.Automatic;
		public Fill3 fill;
		public Lookup<Fill3> fillRef;
		public Lookup<ColorWrapper<ShapeDefaults>> styleLookup;
		public Lookup<ColorWrapper<Font>> styleRef;
		public boolean lockAspect, lockGroup, lockMoveResize, lockSelection, lockRotation, lockShapeType, lockEditPoints,
				lockAdjustHandles, lockArrowheads, lockCrop, fillEnabled;

		public AutoShapeBuilder(SequenceValue id, String name) {
			super(id, name);
		}

		public final AutoShapeBuilder<T> setFlagD(boolean flag) {
			this.flagD = flag;
			return this;
		}

		public final AutoShapeBuilder<T> setFlagE(boolean flag) {
			this.flagE = flag;
			return this;
		}

		public final AutoShapeBuilder<T> setFlagF(boolean flag) {
			this.flagF = flag;
			return this;
		}

		public final AutoShapeBuilder<T> setFlagG(boolean flag) {
			this.flagG = flag;
			return this;
		}

		public final AutoShapeBuilder<T> setFlagH(boolean flag) {
			this.flagH = flag;
			return this;
		}

		public final AutoShapeBuilder<T> withGeometry(Geometry geometry) {
			this.geometry = geometry;
			return this;
		}

		public final AutoShapeBuilder<T> withFill(Fill3 fill) {
			this.fill = fill;
			return this;
		}

		public final AutoShapeBuilder<T> withPlacement(Placement placement) {
			this.placement = placement;
			return this;
		}

		public final AutoShapeBuilder<T> withEffects(ShapeDefaults effects) {
			this.effects = effects;
			return this;
		}

		@Override
		public Shape build(PresentationContext context) {
			// Routes the base entry point to build4, so callers holding a plain ShapeBuilder still
			// get every AutoShape field copied; subclasses extend build4 rather than build.
			return build4(context);
		}

		public AutoShapeBuilder<T> setFlagC(boolean flag) {
			this.flagC = flag;
			return this;
		}

		public T build4(PresentationContext document) {
			// super.build calls the subclass's createShape and copies the common Shape fields; the
			// cast holds only if createShape returned an AutoShape.
			AutoShape shape = (AutoShape) super.build(document);
			shape.flagC = this.flagD;
			shape.flagF = this.flagE;
			shape.flagG = this.flagF;
			shape.flagH = this.flagG;
			shape.flagI = this.flagH;
			shape.fillValue = this.fill;
			shape.fillRef = this.fillRef;
			shape.effects = this.effects;
			shape.styleLookup = this.styleLookup;
			shape.styleRef = this.styleRef;
			shape.placement = this.placement;
			shape.geometry = this.geometry;
			shape.flagB = this.flagC;
			shape.placement = shape.placement;
			// The cast to T is unchecked, so a builder declared with the wrong T fails with a
			// ClassCastException at the caller, not here.
			return (T) shape;
		}

	}

}
