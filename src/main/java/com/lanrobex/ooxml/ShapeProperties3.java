/*
 * Groups one shape's property values, from its id, name and numeric type through lock flags,
 * outline, fill, transform, geometry and text style, plus a public shadow. The nested Builder
 * creates instances, and its outline, fill and transform start from defaults rather than null.
 * copy rebuilds through a fresh Builder after copying each set field, and the five transform
 * setters write into the held TransformProperty in place. isEqualTo and toString cover the same
 * ten fields and leave out shapeStyle and shadow.
 */
package com.lanrobex.ooxml;

public final class ShapeProperties3 extends PropertyValue {

	private EnumProperty2<ShapeType> shapePropertyType;

	private StringValue shapeId;
	private IntValue2 shapeType;
	private StringValue shapeName;

	private EnumProperty2<PresetGeometry4> shapeGroupingType;
	private LockProperty shapeProtection;

	private LineProperty shapeOutline;
	private Fill3 shapeFill;

	private TransformProperty shapeTransform;
	private Geometry shapeGeometry;
	/**
	 * isEqualTo does not compare this field, toString does not print it, and copy shares it rather
	 * than copying it.
	 */
	private ShapeTextProperty shapeStyle;
	/** A VML shape's v:shadow, drawn under the shape where it is on. */
	public Footnote shadow;

	@Override
	public final Object clone() throws CloneNotSupportedException {

		return copy();
	}

	public final EnumProperty2<ShapeType> getShapePropertyType() {

		return shapePropertyType;
	}

	public final StringValue getShapeId() {

		return shapeId;
	}

	/**
	 * Narrows the stored value to short, so 40000 becomes -25536. If no shapeType was set, this
	 * throws NullPointerException.
	 */
	public final short getShapeType() {

		return (short) this.shapeType.getValue();
	}

	public final EnumProperty2<PresetGeometry4> getShapeGroupingType() {

		return shapeGroupingType;
	}

	public final LockProperty getShapeProtection() {

		return shapeProtection;
	}

	public final LineProperty getShapeOutline() {

		return shapeOutline;
	}

	public final Fill3 getShapeFill() {

		return shapeFill;
	}

	public final TransformProperty getShapeTransform() {

		return shapeTransform;
	}

	public final Geometry getShapeGeometry() {

		return shapeGeometry;
	}

	/**
	 * Reads through shapeGeometry, so it throws NullPointerException when no geometry was set.
	 */
	public final ShapeGeometry getGeometryPath() {

		return this.shapeGeometry.getShapeGeometry();
	}

	public final ShapeTextProperty getShapeStyle() {

		return shapeStyle;
	}

	public final void setShapeId(StringValue value) {

		shapeId = value;
	}

	/**
	 * These five setters change the held TransformProperty in place instead of replacing it, so
	 * any other holder of that object sees the change. They throw NullPointerException if
	 * shapeTransform is null.
	 */
	public final void setTransformOffset(Width width) {

		this.shapeTransform.width = width;
	}

	public final void setTransformExtent(Width height) {

		this.shapeTransform.height = height;
	}

	public final void setTransformRotation(Angle rotation) {

		this.shapeTransform.rotation = rotation;
	}

	public final void setTransformFlipHorizontal(BooleanValue2 horizontalFlip) {

		this.shapeTransform.horizontalFlip = horizontalFlip;
	}

	public final void setTransformFlipVertical(BooleanValue2 verticalFlip) {

		this.shapeTransform.verticalFlip = verticalFlip;
	}

	public final static class Builder {

		public EnumProperty2<ShapeType> shapePropertyType;

		public StringValue shapeId;
		public IntValue2 shapeType;
		public StringValue shapeName;

		public EnumProperty2<PresetGeometry4> shapeGroupingType;
		public LockProperty shapeProtection;

		/**
		 * These three fields start from LineProperty.create(), Fill3.NoFill.getInstance() and
		 * TransformProperty.create(), so a built shape has them non-null unless they are set to
		 * null explicitly. Every other field starts null.
		 */
		public LineProperty shapeOutline = LineProperty.create();
		public Fill3 shapeFill = Fill3.NoFill.getInstance();

		public TransformProperty shapeTransform = TransformProperty.create();
		public Geometry shapeGeometry;
		public ShapeTextProperty shapeStyle;

		/**
		 * Assigns references, so the result shares every value object with the builder. shadow is
		 * not a Builder field, so it starts null.
		 */
		public final ShapeProperties3 build() {

			ShapeProperties3 props = new ShapeProperties3();

			props.shapePropertyType = this.shapePropertyType;

			props.shapeId = this.shapeId;
			props.shapeType = this.shapeType;
			props.shapeName = this.shapeName;

			props.shapeGroupingType = this.shapeGroupingType;
			props.shapeProtection = this.shapeProtection;

			props.shapeOutline = this.shapeOutline;
			props.shapeFill = this.shapeFill;

			props.shapeTransform = this.shapeTransform;

			props.shapeGeometry = this.shapeGeometry;
			props.shapeStyle = this.shapeStyle;

			return props;
		}
	}

	/**
	 * The output has no class-name prefix or brackets and does not include shapeStyle or shadow.
	 */
	@Override
	public final String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("shapePropertyType=");
		builder.append(this.shapePropertyType);

		builder.append(", shapeId= ");
		builder.append(this.shapeId);

		builder.append(", shapeType=");
		builder.append(this.shapeType);

		builder.append(", shapeName=");
		builder.append(this.shapeName);

		builder.append(", shapeGroupingType=");
		builder.append(this.shapeGroupingType);

		builder.append(", shapeProtection=");
		builder.append(this.shapeProtection);

		builder.append(", shapeOutline=");
		builder.append(this.shapeOutline);

		builder.append(", shapeFill=");
		builder.append(this.shapeFill);

		builder.append(", shapeTransform=");
		builder.append(this.shapeTransform);

		builder.append(", shapeGeometry=");
		builder.append(this.shapeGeometry);

		return builder.toString();
	}

	/**
	 * The StringValue fields use isSameValue after an explicit null check, where both null counts
	 * as equal and one null as unequal. The other fields go through isEqual, and a
	 * non-ShapeProperties3 or null gives false.
	 */
	@Override
	public final boolean isEqualTo(PropertyValue other) {

		if (other instanceof ShapeProperties3) {

			final ShapeProperties3 that = (ShapeProperties3) other;

			return isEqual(this.shapePropertyType, that.shapePropertyType)
					&& (this.shapeId == null ? that.shapeId == null : this.shapeId.isSameValue(that.shapeId))
					&& isEqual(this.shapeType, that.shapeType)
					&& (this.shapeName == null ? that.shapeName == null : this.shapeName.isSameValue(that.shapeName))
					&& isEqual(this.shapeGroupingType, that.shapeGroupingType)
					&& isEqual(this.shapeProtection, that.shapeProtection)
					&& isEqual(this.shapeOutline, that.shapeOutline)
					&& isEqual(this.shapeFill, that.shapeFill)
					&& isEqual(this.shapeTransform, that.shapeTransform)
					&& isEqual(this.shapeGeometry, that.shapeGeometry);
		}

		return false;
	}

	/**
	 * A null source field leaves the Builder default in place. For example, copying a shape whose
	 * shapeOutline is null gives a copy holding LineProperty.create(), and the same holds for fill
	 * and transform.
	 */
	public final ShapeProperties3 copy() throws CloneNotSupportedException {

		final Builder builder = new Builder();

		if (this.shapePropertyType != null) {
			builder.shapePropertyType = this.shapePropertyType.copy();
		}

		if (this.shapeId != null) {
			builder.shapeId = this.shapeId.copy();
		}
		if (this.shapeType != null) {
			builder.shapeType = this.shapeType.copy();
		}
		if (this.shapeName != null) {
			builder.shapeName = this.shapeName.copy();
		}

		if (this.shapeGroupingType != null) {
			builder.shapeGroupingType = this.shapeGroupingType.copy();
		}
		if (this.shapeProtection != null) {
			builder.shapeProtection = this.shapeProtection.copy();
		}

		if (this.shapeOutline != null) {
			builder.shapeOutline = this.shapeOutline.copy();
		}
		// The new fill comes from the fill's create(), not from a copy() call.
		if (this.shapeFill != null) {
			builder.shapeFill = this.shapeFill.create();
		}

		if (this.shapeTransform != null) {
			builder.shapeTransform = this.shapeTransform.copy();
		}

		if (this.shapeGeometry != null) {
			builder.shapeGeometry = this.shapeGeometry.copy();
		}
		// Assigned by reference, so the copy and this instance share one ShapeTextProperty.
		builder.shapeStyle = this.shapeStyle;

		// shadow is not carried over, so the copy's shadow starts null.
		return builder.build();
	}
}
