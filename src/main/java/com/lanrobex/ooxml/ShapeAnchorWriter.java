package com.lanrobex.ooxml;

/**
 * Writes where a .doc shape lies into the records of its shape container: its flips on the FSP,
 * its rotation (property 4, degrees in 16.16 fixed point), a group's child coordinate rectangle
 * (FSPGR), and either the client anchor (the shape's index in the text's shape anchors, for a shape
 * placed in the text) or its child anchor (its rectangle in its group's coordinates).
 */
public class ShapeAnchorWriter {
	private final FspgrRecord groupRect;
	private final EscherOptRecord2 shapeRecord;
	private final EscherPropertyList properties;
	private final FrameSizeRecord clientAnchor;
	private final ShapeChildAnchor childAnchor;
	private final DrawingObject shape;
	private final int anchorIndex;

	public ShapeAnchorWriter(FspgrRecord groupRect, EscherOptRecord2 shapeRecord, EscherPropertyList properties,
			TertiaryEscherPropertyList tertiary, FrameSizeRecord clientAnchor, ShapeChildAnchor childAnchor, DrawingObject shape, int anchorIndex) {
		this.groupRect = groupRect;
		this.shapeRecord = shapeRecord;
		this.properties = properties;
		this.clientAnchor = clientAnchor;
		this.childAnchor = childAnchor;
		this.shape = shape;
		this.anchorIndex = anchorIndex;
	}

	public void write() {
		shapeRecord.setFlipHorizontal(shape.isFlipH());
		shapeRecord.setFlipVertical(shape.isFlipV());
		float rotation = shape.getRotation();
		if (rotation != 0) {
			properties.add(new IntProperty2((short) 4, false, Math.round(rotation * 65536)));
		}
		TransformProperty transform = shape.getTransform();
		if (shape.isGroup()) {
			int x = (int) transform.getChildOffsetX().getValue();
			int y = (int) transform.getChildOffsetY().getValue();
			groupRect.setBounds(x, y, x + (int) transform.getChildWidth().getValue(),
					y + (int) transform.getChildHeight().getValue());
		}
		if (shape.hasShapeInfo()) {
			clientAnchor.setValue(Math.max(anchorIndex, 0));
		} else {
			int x = (int) transform.getOffsetX().getValue();
			int y = (int) transform.getOffsetY().getValue();
			childAnchor.setBounds(x, y, x + (int) transform.getWidth().getValue(), y + (int) transform.getHeight().getValue());
		}
	}
}
