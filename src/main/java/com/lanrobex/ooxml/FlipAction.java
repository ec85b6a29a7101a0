/*
 * Flips a drawing horizontally or vertically and moves it along the flipped axis to a given
 * offset. apply saves the drawing's size and left/top, toggles the flag chosen by the FlipState,
 * repositions the drawing and tags the one-character anchor span at shapeIndex, all in one
 * transaction. revert toggles the same flag back, restores the saved position and replays the
 * handle.
 */
package com.lanrobex.ooxml;

public final class FlipAction extends Action {


	private CompositeNode handle;
	private long savedOffsetX;
	private long savedOffsetY;
	private Width savedLeft;
	private Width savedTop;
	private long offsetX;
	private long offsetY;
	private RunFormat shape;
	private int shapeIndex;
	
	private boolean flipH = false;
	private boolean flipV = false;
	
	private FlipState flip;
	
	public FlipAction(final RunFormat shape,
			final FlipState flip, long offsetX, long offsetY) {
		
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		
		this.shape = shape;
		this.shapeIndex = shape.getIndex();
		this.flip = flip;
	}

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {
		return context.hasEntry(shapeIndex)
				&& (shape != null && shape.isShape());
	}

	@Override
	public final void apply(DocumentRange context) {


		final TransactionLog document = context.document;
		document.beginTransaction();
		int defaultResId = shape.getShapeIndex();
		DrawingObject cnv = document.getAuxAt(defaultResId);
		
		// The drawing's width and height are saved here, along with its position for revert.
		savedOffsetX = cnv.getWidth();
		savedOffsetY = cnv.getHeight();
		savedLeft = cnv.getShapeStyle().getOffsetX();
		savedTop = cnv.getShapeStyle().getOffsetY();
		
		
		
		// Only one axis is set per action, since mode is compared against two distinct directions;
		// a mode that is neither leaves both false, and applyFlip then leaves the flags and the
		// position as they were.
		flipH = (flip.mode == FlipState.Direction.HORIZONTAL_FLIP) ? true : false;
		flipV = (flip.mode == FlipState.Direction.VERTICAL_FLIP) ? true : false;
		
		applyFlip(cnv);
		
		final TextModel2 model = context.getStory();
		
		final DefaultStyle props = new DefaultStyle();
		
		// Key 139 on the anchor span is set to the drawing index inside the same transaction, so
		// the committed handle includes this span edit.
		props.put(139, IntValue2.of(defaultResId));
		
		model.setSpanProps(shapeIndex, 1, props);
		
		
		
		handle = document.commitTransaction();
		
		
		state = new Action.Range(shapeIndex, 1, 1);
		
	}
	
	
	
	

	private void applyFlip(DrawingObject d) {
		
		Width		pos_x = d.getShapeStyle().getOffsetX();
		Width		pos_y = d.getShapeStyle().getOffsetY();
		
		// A flip on an already flipped axis clears it.
		d.setTransformFlipHorizontal(BooleanValue2.valueOf(d.isFlipH() != flipH));
		
		d.setTransformFlipVertical(BooleanValue2.valueOf(d.isFlipV() != flipV));
		
		// The new position is offsetX or offsetY converted into the unit type of the current
		// position, so the Width keeps its type.
		if (flipH) {
			long left = offsetX;
			d.setLeft(Width.of(pos_x.getType(), UnitConverter.convertRawLength(pos_x.getType(), left)));
		} else if (flipV) {
			long top = offsetY;
			d.setTop(Width.of(pos_y.getType(), UnitConverter.convertRawLength(pos_y.getType(), top)));
		}
	}
	

	@Override
	public final void revert(DocumentRange context) {

		int defaultResId = shape.getShapeIndex();
		DrawingObject cnv = context.document.getAuxAt(defaultResId);

		
		// applyFlip toggles the flipped axis back, then the saved position of that axis is
		// restored.
		applyFlip(cnv);
		
		if (flipH) {
			cnv.setLeft(savedLeft);
		} else if (flipV) {
			cnv.setTop(savedTop);
		}
		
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
