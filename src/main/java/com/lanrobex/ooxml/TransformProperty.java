/*
 * Describes a shape's placement: rotation, horizontal and vertical flips, offset and size, child
 * offset and child size, plus a wrap type and a wrap format. Instances come from create(), with
 * default values, or from Builder.build(), which copies every public builder field. copy rebuilds
 * through a fresh Builder, so a field that is null here takes the builder's default rather than
 * staying null. The exceptions are aroundType and shapeWrap, which have no default.
 */
package com.lanrobex.ooxml;

public final class TransformProperty extends PropertyValue {
	
	/**
	 * The Builder constructor sets the same defaults as the TransformProperty constructor: zero
	 * rotation, no flips, and Width.EMUS for all eight offsets and sizes. aroundType and shapeWrap
	 * start null.
	 */
	public static final class Builder {
		
		public Angle rotation;
		public BooleanValue2 horizontalFlip;
		public BooleanValue2 verticalFlip;
		public Width offsetX;
		public Width offsetY;
		public Width width;
		public Width height;
		public Width childOffsetX;
		public Width childOffsetY;
		public Width childWidth;
		public Width childHeight;
		
		public EnumProperty2<WrapType> aroundType;
        public WrapFormat shapeWrap;

        public Builder() {
            super();
            rotation = new Angle(0);
            horizontalFlip = BooleanValue2.FALSE_INSTANCE;
            verticalFlip = BooleanValue2.FALSE_INSTANCE;
            offsetX = Width.EMUS;
            offsetY = Width.EMUS;
            width = Width.EMUS;
            height = Width.EMUS;
            childOffsetX = Width.EMUS;
            childOffsetY = Width.EMUS;
            childWidth = Width.EMUS;
            childHeight = Width.EMUS;
		}
        
        public final TransformProperty build() {
            // References are assigned, so the built property shares its field objects with the
            // builder.
            final TransformProperty p = new TransformProperty();
            p.rotation = rotation;
            p.horizontalFlip = horizontalFlip;
            p.verticalFlip = verticalFlip;
            p.offsetX = offsetX;
            p.offsetY = offsetY;
            p.width = width;
            p.height = height;
            p.childOffsetX = childOffsetX;
            p.childOffsetY = childOffsetY;
            p.childWidth = childWidth;
            p.childHeight = childHeight;
            p.aroundType = aroundType;
            p.shapeWrap = shapeWrap;
            return p;
        }

	}
	
	/** Rotation of the shape. */
	Angle rotation;
	/** Whether the shape is flipped horizontally. */
	BooleanValue2 horizontalFlip;
	/** Whether the shape is flipped vertically. */
	BooleanValue2 verticalFlip;

	/**
	 * The horizontal offset of the shape.
	 */
	Width offsetX;
	/**
	 * The vertical offset of the shape.
	 */
	Width offsetY;

	/**
	 * The width of the shape.
	 */
	Width width;
	/**
	 * The height of the shape.
	 */
	Width height;
	
	/**
	 * These default to Width.EMUS like the fields above, but are private, while the fields above
	 * are package-visible and can be set directly by code in this package.
	 */
	private Width childOffsetX;
	private Width childOffsetY;
	private Width childWidth;
	private Width childHeight;

    private EnumProperty2<WrapType> aroundType;
    private WrapFormat shapeWrap;

	public static TransformProperty create() {
		// aroundType and shapeWrap stay null in an instance from create().
		return new TransformProperty();
	}

	protected TransformProperty() {
		super();
		rotation = new Angle(0);
		horizontalFlip = BooleanValue2.FALSE_INSTANCE;
		verticalFlip = BooleanValue2.FALSE_INSTANCE;
		offsetX = Width.EMUS;
		offsetY = Width.EMUS;

		width = Width.EMUS;
		height = Width.EMUS;
		childOffsetX = Width.EMUS;
		childOffsetY = Width.EMUS;

		childWidth = Width.EMUS;
		childHeight = Width.EMUS;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Returns copy(); see copy for how null fields are treated.
		return this.copy();
	}

	public final Angle getRotation() {
		return rotation;
	}

	public final BooleanValue2 getHorizontalFlip() {
		return horizontalFlip;
	}

	public final BooleanValue2 getVerticalFlip() {
		return verticalFlip;
	}

	public final Width getOffsetX() {
		return offsetX;
	}

	public final Width getOffsetY() {
		return offsetY;
	}

	public final Width getWidth() {
		return width;
	}

	public final Width getHeight() {
		return height;
	}

	public final Width getChildOffsetX() {
		return childOffsetX;
	}

	public final Width getChildOffsetY() {
		return childOffsetY;
	}

	public final Width getChildWidth() {
		return childWidth;
	}

	public final Width getChildHeight() {
		return childHeight;
	}

    public final EnumProperty2<WrapType> getAroundType() {
        return aroundType;
    }

    public final WrapFormat getShapeWrap() {
        return shapeWrap;
    }

    @Override
	public final String toString() {
		return "TransformProperty: [" + "rotation=" + rotation
				+ ", horizontalFlip=" + horizontalFlip + ", verticalFlip="
				+ verticalFlip + ", offsetX=" + offsetX + ", offsetY="
				+ offsetY + ", width=" + width + ", height=" + height
				+ ", childOffsetX=" + childOffsetX + ", childOffsetY="
				+ childOffsetY + ", childWidth=" + childWidth
				+ ", childHeight=" + childHeight + ", aroundType=" + aroundType
                + ", shapeWrap="
				+ shapeWrap
				+ "]";
	}

	@Override
	public final boolean isEqualTo(final PropertyValue p) {
		// The class is final, so instanceof matches only another TransformProperty; a null
		// argument gives false.
		if (p instanceof TransformProperty) {
			final TransformProperty t = (TransformProperty) p;
			// Every field of this instance but aroundType and shapeWrap is dereferenced, so only
			// those two may be null.
			return rotation.isEqualTo(t.rotation)
					&& horizontalFlip.isEqualTo(t.horizontalFlip)
					&& verticalFlip.isEqualTo(t.verticalFlip)
					&& offsetX.isEqualTo(t.offsetX)
					&& offsetY.isEqualTo(t.offsetY) && width.isEqualTo(t.width)
					&& height.isEqualTo(t.height)
					&& childOffsetX.isEqualTo(t.childOffsetX)
					&& childOffsetY.isEqualTo(t.childOffsetY)
					&& childWidth.isEqualTo(t.childWidth)
					&& childHeight.isEqualTo(t.childHeight)
                    && isEqual(aroundType, t.aroundType)
					&& isEqual(shapeWrap, t.shapeWrap);
		}
		return false;
	}
	
	public final TransformProperty copy() throws CloneNotSupportedException{
		// A field that is present is copied into the builder, and a null field leaves the
		// builder's default in place. For example, copying a property whose width is null gives
		// width Width.EMUS.
		final Builder builder = new Builder();
		if(null != this.rotation)
			builder.rotation = this.rotation.copy2();
		
		if(null != this.horizontalFlip)
			builder.horizontalFlip = this.horizontalFlip.copy();

		
		if(null != this.verticalFlip)
			builder.verticalFlip = this.verticalFlip.copy();
		
		if(null != this.offsetX)
			builder.offsetX = this.offsetX.copy();
		
		if(null != this.offsetY)
			builder.offsetY = this.offsetY.copy();
		
		if(null != this.width)
			builder.width = this.width.copy();
		
		if(null != this.height)
			builder.height = this.height.copy();
		
		if(null != this.childOffsetX)
			builder.childOffsetX = this.childOffsetX.copy();
		
		if(null != this.childOffsetY)
			builder.childOffsetY = this.childOffsetY.copy();
		
		if(null != this.childWidth)
			builder.childWidth = this.childWidth.copy();
		
		if(null != this.childHeight)
			builder.childHeight = this.childHeight.copy();
		
		// aroundType and shapeWrap have no builder default, so a null value stays null in the
		// copy.
		if ((null != this.aroundType))
			builder.aroundType = this.aroundType.copy();

        if (this.shapeWrap != null) {
            builder.shapeWrap = this.shapeWrap.copy();
        }

        return builder.build();
	}
}
