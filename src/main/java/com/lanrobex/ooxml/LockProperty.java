/*
 * Holds thirteen optional BooleanValue2 lock flags for a shape, any of which may be null. The
 * nested Builder assembles instances: callers fill its public fields and call build, and copy also
 * goes through a fresh Builder after copying each non-null flag. isEqualTo checks all thirteen
 * flags in pairs through isEqual, and toString prints them in a fixed bracketed list. clone
 * delegates to copy.
 */
package com.lanrobex.ooxml;

public final class LockProperty extends PropertyValue {

	/**
	 * A null flag means the value was not given; copy keeps it null, and toString prints it as the
	 * text null.
	 */
	private BooleanValue2 lockAdjustHandles;
	private BooleanValue2 lockAspectRatio;
	private BooleanValue2 lockCropping;
	private BooleanValue2 lockGrouping;
	private BooleanValue2 lockPosition;
	private BooleanValue2 lockRotation;
	private BooleanValue2 lockSelection;
	private BooleanValue2 lockShapeType;
	private BooleanValue2 lockText;
	private BooleanValue2 lockUnGrouping;
	private BooleanValue2 lockVerticies;
	private BooleanValue2 lockArrowHeads;
	private BooleanValue2 lockResize;

	@Override
	public final Object clone() throws CloneNotSupportedException {

		return copy();
	}

	/**
	 * Each getter returns the stored reference, not a copy.
	 */
	public final BooleanValue2 getLockAdjustHandles() {

		return lockAdjustHandles;
	}

	public final BooleanValue2 getLockArrowHeads() {

		return lockArrowHeads;
	}

	public final BooleanValue2 getLockAspectRatio() {

		return lockAspectRatio;
	}

	public final BooleanValue2 getLockCropping() {

		return lockCropping;
	}

	public final BooleanValue2 getLockGrouping() {

		return lockGrouping;
	}

	public final BooleanValue2 getLockPosition() {

		return lockPosition;
	}

	public final BooleanValue2 getLockRotation() {

		return lockRotation;
	}

	public final BooleanValue2 getLockSelection() {

		return lockSelection;
	}

	public final BooleanValue2 getLockShapeType() {

		return lockShapeType;
	}

	public final BooleanValue2 getLockText() {

		return lockText;
	}

	public final BooleanValue2 getLockUnGrouping() {

		return lockUnGrouping;
	}

	public final BooleanValue2 getLockVerticies() {

		return lockVerticies;
	}

	/**
	 * A mutable staging object whose public fields all start null; set any subset of them, then
	 * call build.
	 */
	public static final class Builder {

		public BooleanValue2 lockAdjustHandles;
		public BooleanValue2 lockAspectRatio;
		public BooleanValue2 lockCropping;
		public BooleanValue2 lockGrouping;
		public BooleanValue2 lockPosition;
		public BooleanValue2 lockRotation;
		public BooleanValue2 lockSelection;
		public BooleanValue2 lockShapeType;
		public BooleanValue2 lockText;
		public BooleanValue2 lockUnGrouping;
		public BooleanValue2 lockVerticies;
		public BooleanValue2 lockArrowHeads;
		public BooleanValue2 lockResize;

		/**
		 * Only references are copied, so the built property shares each BooleanValue2 with the
		 * builder. Later changes to builder fields do not reach a property that was already built.
		 */
		public final LockProperty build() {

			LockProperty prop = new LockProperty();

			prop.lockAdjustHandles = this.lockAdjustHandles;
			prop.lockAspectRatio = this.lockAspectRatio;
			prop.lockCropping = this.lockCropping;
			prop.lockGrouping = this.lockGrouping;
			prop.lockPosition = this.lockPosition;
			prop.lockRotation = this.lockRotation;
			prop.lockSelection = this.lockSelection;
			prop.lockShapeType = this.lockShapeType;
			prop.lockText = this.lockText;
			prop.lockUnGrouping = this.lockUnGrouping;
			prop.lockVerticies = this.lockVerticies;
			prop.lockArrowHeads = this.lockArrowHeads;
			prop.lockResize = this.lockResize;

			return prop;
		}
	}

	/**
	 * Any other type, null included, gives false. Otherwise the && chain stops at the first flag
	 * pair that isEqual rejects.
	 */
	@Override
	public final boolean isEqualTo(PropertyValue other) {

		if (other instanceof LockProperty) {

			LockProperty that = (LockProperty) other;

			return isEqual(this.lockAdjustHandles, that.lockAdjustHandles)
					&& isEqual(this.lockAspectRatio, that.lockAspectRatio)
					&& isEqual(this.lockCropping, that.lockCropping)
					&& isEqual(this.lockGrouping, that.lockGrouping)
					&& isEqual(this.lockPosition, that.lockPosition)
					&& isEqual(this.lockRotation, that.lockRotation)
					&& isEqual(this.lockSelection, that.lockSelection)
					&& isEqual(this.lockShapeType, that.lockShapeType)
					&& isEqual(this.lockText, that.lockText)
					&& isEqual(this.lockUnGrouping, that.lockUnGrouping)
					&& isEqual(this.lockVerticies, that.lockVerticies)
					&& isEqual(this.lockArrowHeads, that.lockArrowHeads)
					&& isEqual(this.lockResize, that.lockResize);
		}

		return false;
	}

	/**
	 * Each non-null flag is replaced by its own copy() before build. Null flags are skipped, so
	 * they stay null in the result. A CloneNotSupportedException from any flag's copy() propagates
	 * out.
	 */
	public final LockProperty copy() throws CloneNotSupportedException {

		final Builder builder = new Builder();

		if (this.lockAdjustHandles != null)
			builder.lockAdjustHandles = this.lockAdjustHandles.copy();
		if (this.lockAspectRatio != null)
			builder.lockAspectRatio = this.lockAspectRatio.copy();
		if (this.lockCropping != null)
			builder.lockCropping = this.lockCropping.copy();
		if (this.lockGrouping != null)
			builder.lockGrouping = this.lockGrouping.copy();
		if (this.lockPosition != null)
			builder.lockPosition = this.lockPosition.copy();
		if (this.lockRotation != null)
			builder.lockRotation = this.lockRotation.copy();
		if (this.lockSelection != null)
			builder.lockSelection = this.lockSelection.copy();
		if (this.lockShapeType != null)
			builder.lockShapeType = this.lockShapeType.copy();
		if (this.lockText != null)
			builder.lockText = this.lockText.copy();
		if (this.lockUnGrouping != null)
			builder.lockUnGrouping = this.lockUnGrouping.copy();
		if (this.lockVerticies != null)
			builder.lockVerticies = this.lockVerticies.copy();
		if (this.lockArrowHeads != null)
			builder.lockArrowHeads = this.lockArrowHeads.copy();
		if (this.lockResize != null)
			builder.lockResize = this.lockResize.copy();

		return builder.build();
	}

	/**
	 * StringBuilder prints a null flag as null, for example LockProperty: [lockAdjustHandles=null,
	 * lockAspectRatio=..., ..., lockResize=null].
	 */
	@Override
	public final String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("LockProperty: [");

		builder.append("lockAdjustHandles=");
		builder.append(lockAdjustHandles);

		builder.append(", lockAspectRatio=");
		builder.append(lockAspectRatio);

		builder.append(", lockCropping=");
		builder.append(lockCropping);

		builder.append(", lockGrouping=");
		builder.append(lockGrouping);

		builder.append(", lockPosition=");
		builder.append(lockPosition);

		builder.append(", lockRotation=");
		builder.append(lockRotation);

		builder.append(", lockSelection=");
		builder.append(lockSelection);

		builder.append(", lockShapeType=");
		builder.append(lockShapeType);

		builder.append(", lockText=");
		builder.append(lockText);

		builder.append(", lockUnGrouping=");
		builder.append(lockUnGrouping);

		builder.append(", lockVerticies=");
		builder.append(lockVerticies);

		builder.append(", lockArrowHeads=");
		builder.append(lockArrowHeads);

		builder.append(", lockResize=");
		builder.append(lockResize);

		builder.append("]");

		return builder.toString();
	}
}
