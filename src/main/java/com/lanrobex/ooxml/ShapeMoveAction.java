/*
 * Moves a drawing to a new left and top offset. apply saves the drawing's current offsets, sets
 * the new ones through applyOffsets and tags the one-character anchor span at shapeIndex with the
 * drawing index, all in the same transaction. revert puts the saved offsets back and then replays
 * the committed handle, and state marks the one-character span in both directions.
 */
package com.lanrobex.ooxml;

public final class ShapeMoveAction extends Action {


	private CompositeNode handle;
	private Width savedLeft;
	private Width savedTop;
	private long offsetX;
	private long offsetY;
	private RunFormat shape;
	private int shapeIndex;
	

	public ShapeMoveAction(final RunFormat shape,
			long offsetX, long offsetY) {
		
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		
		this.shape = shape;
		this.shapeIndex = shape.getIndex();
	}

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {
		// The index must still exist in the context and the run must be a shape.
		return context.hasEntry(shapeIndex)
				&& (shape != null && shape.isShape());
	}

	@Override
	public final void apply(DocumentRange context) {


		final TransactionLog document = context.document;
		document.beginTransaction();
		int defaultResId = shape.getShapeIndex();
		DrawingObject cnv = document.getAuxAt(defaultResId);
		
		// The drawing's current left and top offsets are saved here. revert later restores them.
		savedLeft = cnv.getShapeStyle().getOffsetX();
		savedTop = cnv.getShapeStyle().getOffsetY();
		
		applyOffsets(cnv);
		
		final TextModel2 model = context.getStory();
		
		final DefaultStyle props = new DefaultStyle();
		// Key 139 is set to the drawing index on the anchor span, so the span edit is part of the
		// transaction handle that revert replays.
		props.put(139, IntValue2.of(defaultResId));
		
		
		model.setSpanProps(shapeIndex, 1, props);
		
		
		
		handle = document.commitTransaction();
		
		
		state = new Action.Range(shapeIndex, 1, 1);
		
	}
	
	
	private void applyOffsets(DrawingObject drawing) {
		
		Width posX = drawing.getShapeStyle().getOffsetX();
		Width posY = drawing.getShapeStyle().getOffsetY();
		// offsetX and offsetY are raw lengths converted into the unit type of the current
		// position, so each new Width keeps that type.
		Width left = Width.of(posX.getType(), UnitConverter.convertRawLength(posX.getType(), offsetX));
		Width top = Width.of(posY.getType(), UnitConverter.convertRawLength(posY.getType(), offsetY));
		drawing.setLeft(left);
		drawing.setTop(top);
	}
	

	@Override
	public final void revert(DocumentRange context) {

		int defaultResId = shape.getShapeIndex();
		DrawingObject cnv = context.document.getAuxAt(defaultResId);

		// revert restores the saved offsets and keeps offsetX and offsetY for a later apply.
		cnv.setLeft(savedLeft);
		cnv.setTop(savedTop);
		
		handle.update();
		
		context.document.decrementDepth();
		state = new Action.Range(shapeIndex, 1, 1);
		
	}

	@Override
	protected final String describe() {
		return String.format("%d %d", 1, shapeIndex);
	}

	@Override
	public final boolean isSelfContained() {
		return false;
	}
}
