/*
 * Turns a shape container and, when floating, its anchor into a transform: rotation and flip
 * flags, offset and size, an optional child rectangle and wrap settings. Floating shapes take
 * their bounds and wrap style from shapeBounds; other shapes take their bounds from the
 * container's child anchor, or zeros. Near quarter-turn rotations swap width and height about the
 * centre before the values are stored.
 */
package com.lanrobex.ooxml;

/**
 * Builder of shape transform.
 * 
 */
public final class DrawingAnchorBuilder implements AnchorProvider {
	EscherContainer shape;
	FloatingShapeAnchor shapeBounds;
	boolean includeChildAnchor;

	public DrawingAnchorBuilder(EscherContainer shape, FloatingShapeAnchor shapeBounds, boolean includeChildAnchor) {
		super();
		this.shape = shape;
		this.shapeBounds = shapeBounds;
		this.includeChildAnchor = includeChildAnchor;
	}

	@Override
	public final TransformProperty build() {
		TransformProperty.Builder builder = new TransformProperty.Builder();

		EscherPropertyList propertyList = shape.getProperties();
		TertiaryEscherPropertyList arrowOptions = shape.getArrowOptions();

		// 旋转角度
		double rotateAngle = 0;
		if (propertyList != null) {
			rotateAngle = ShapeConverter.opacityFraction(propertyList);
		}

		// 读取翻转信息
		boolean fliped = false, flipV = false;
		EscherOptRecord2 optRecord = shape.getOptRecord();
		if (optRecord != null) {
			fliped = optRecord.isFlipHorizontal();
			flipV = optRecord.isFlipVertical();
		}
		// A single flip mirrors the angle, so 30 becomes 330; two flips or none leave it as is.
		if (fliped && !flipV) {
			rotateAngle = 360 - rotateAngle;
		} else if (!fliped && flipV) {
			rotateAngle = 360 - rotateAngle;
		}

		// 外形的坐标范围
		long startX, startY, width, height;
		if (shapeBounds != null) {
			startX = shapeBounds.getXaLeft();
			startY = shapeBounds.getYaTop();
			width = Math.abs(shapeBounds.getXaRight() - startX);
			height = Math.abs(shapeBounds.getYaBottom() - startY);
			// Wrap codes 0 to 5 select a style; any other code keeps Inline.
			WrapType wrapStyle = WrapType.Inline;
			short wrap = shapeBounds.getWrapWidth();
			if (0 == wrap) {
				wrapStyle = WrapType.Inline;
			} else if (1 == wrap) {
				wrapStyle = WrapType.TopAndBottom;
			} else if (2 == wrap) {
				wrapStyle = WrapType.Square;
			} else if (3 == wrap) {
				IntProperty geoTextBooleanProperty = null;
				if (arrowOptions != null) {
					geoTextBooleanProperty = (IntProperty) arrowOptions.getProperty(1343);
				}
				// Code 3 stays Inline when property 1343 has both bits 0x10000 and 0x1 set, or
				// when the anchor is locked; otherwise the style depends on whether the shape is
				// below text.
				if (!(geoTextBooleanProperty != null && (geoTextBooleanProperty.getValue() & 65536) != 0 && (1 & geoTextBooleanProperty
						.getValue()) != 0)) {
					if (shapeBounds.isAnchorLocked()) {
						wrapStyle = WrapType.Inline;
					} else {
						if (shapeBounds.isBelowText()) {
							wrapStyle = WrapType.LineInTextBelow;
						} else {
							wrapStyle = WrapType.FloatOverText;
						}
					}
				} else {
					wrapStyle = WrapType.Inline;
				}
			} else if (4 == wrap) {
				wrapStyle = WrapType.Tight;
			} else if (5 == wrap) {
				wrapStyle = WrapType.Through;
			}
			EnumProperty2<WrapType> geoWrapStyleEnumProperty = EnumProperty2.of(wrapStyle);
			builder.aroundType = geoWrapStyleEnumProperty;
		} else {
			ShapeChildAnchor shapeRecord2 = null;
			Rectangle2 shapeMetrics = null;
			// Only a -4092 container whose option record reports an anchor supplies a child
			// anchor; without one all four values are zero.
			if (-4092 == shape.getRecordType() && optRecord != null && optRecord.hasAnchor()) {
				shapeRecord2 = shape.getChildAnchor();
				if (shapeRecord2 != null) {
					RectangleBuilder.Builder rectBuilder = new RectangleBuilder.Builder(shapeRecord2.getLeft(), shapeRecord2.getTop(),
							shapeRecord2.getRight() - shapeRecord2.getLeft(), shapeRecord2.getBottom() - shapeRecord2.getTop());
					shapeMetrics = rectBuilder.build();
				}
			}
			
			startX = shapeMetrics != null ? shapeMetrics.left : 0;
			startY = shapeMetrics != null ? shapeMetrics.top : 0;
			width = shapeMetrics != null ? shapeMetrics.width : 0;
			height = shapeMetrics != null ? shapeMetrics.height : 0;
		}

		// 旋转接近90度或270度时交换宽高
		if ((45 < rotateAngle && rotateAngle < 135) || (225 < rotateAngle && rotateAngle < 315)
				|| (fliped && flipV && (rotateAngle == 45 || rotateAngle == 225))
				|| ((!fliped && !flipV) && (rotateAngle == 45 || rotateAngle == 225))
				|| (fliped && !flipV && (rotateAngle == 135 || rotateAngle == 315))
				|| ((!fliped && flipV) && (rotateAngle == 135 || rotateAngle == 315))) {
			// Angles strictly between 45 and 135 or between 225 and 315 swap, and the exact 45,
			// 135, 225 and 315 boundaries swap according to the flips. With start 0,0, width 100
			// and height 40, the centre 50,20 gives width 40, height 100 and start 30,-30.
			long midX = startX + width / 2;
			long midY = startY + height / 2;
			long tmp = width;
			width = height;
			height = tmp;
			startX = midX - width / 2;
			startY = midY - height / 2;
		}

		// Degrees are stored in 60000ths, so 30 degrees becomes 1800000 after rounding.
		Angle angle = Angle.valueOf((int) Math.round(rotateAngle * 60000));
		builder.rotation = angle;
		builder.horizontalFlip = BooleanValue2.valueOf(fliped);
		builder.verticalFlip = BooleanValue2.valueOf(flipV);
		builder.offsetX = Width.of(2, startX);
		builder.offsetY = Width.of(2, startY);
		builder.width = Width.of(2, width);
		builder.height = Width.of(2, height);

		if (includeChildAnchor) {
			Rectangle2 childMetrics = null;
			FspgrRecord anchorRecord = null;
			// The child rectangle comes from the client anchor of a -4092 container; if none is
			// found, the child fields stay unset.
			if (-4092 == shape.getRecordType()) {
				anchorRecord = shape.getClientAnchor();
				if (anchorRecord != null) {
					RectangleBuilder.Builder rectBuilder = new RectangleBuilder.Builder(anchorRecord.getLeft(),
							anchorRecord.getTop(), anchorRecord.getRight() - anchorRecord.getLeft(),
							anchorRecord.getBottom() - anchorRecord.getTop());
					childMetrics = rectBuilder.build();
				}
			}

			if (childMetrics != null) {
				long childStartX = childMetrics.left;
				long childStartY = childMetrics.top;
				long childWidth = childMetrics.width;
				long childHeight = childMetrics.height;

				builder.childOffsetX = Width.of(2, childStartX);
				builder.childOffsetY = Width.of(2, childStartY);
				builder.childWidth = Width.of(2, childWidth);
				builder.childHeight = Width.of(2, childHeight);
			}
		}

		// Wrap formatting is built only for floating shapes and set only when the builder returns
		// one.
		if (shapeBounds != null) {
			WrapFormatBuilder styleBuilder = new WrapFormatBuilder(propertyList, arrowOptions, shapeBounds);
			WrapFormat wrapFormat = styleBuilder.build();
			if (wrapFormat != null) {
				builder.shapeWrap = wrapFormat;
			}
		}

		return builder.build();// 返回定位信息
	}
}
