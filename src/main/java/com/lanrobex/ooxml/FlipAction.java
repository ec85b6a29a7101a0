package com.lanrobex.ooxml;

public final class FlipAction extends Action {


	private CompositeNode handle;
	private long savedOffsetX;
	private long savedOffsetY;
	private long offsetX;
	private long offsetY;
	private CharacterProperties2 shape;
	private int shapeIndex;
	
	private boolean flipH = false;
	private boolean flipV = false;
	
	private FlipState flip;
	
	public FlipAction(final CharacterProperties2 shape,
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
		
		// The drawing's width and height are saved here, and revert may copy them into the
		// offsets.
		savedOffsetX = cnv.getWidth();
		savedOffsetY = cnv.getHeight();
		
		
		
		// direction is a single value, so at most one flag is set. Any other direction leaves both
		// flags false.
		flipH = (flip.mode == FlipState.Direction.HORIZONTAL_FLIP) ? true : false;
		flipV = (flip.mode == FlipState.Direction.VERTICAL_FLIP) ? true : false;
		
		applyFlip(cnv);
		
		final TextModel2 model = context.getStory();
		
		final DefaultStyle props = new DefaultStyle();
		
		// The resource index is sent as property 139 over the single position at shapeIndex.
		props.put(139, IntValue2.of(defaultResId));
		
		model.setSpanProps(shapeIndex, 1, props);
		
		
		
		handle = document.commitTransaction();
		
		
		state = new Action.Range(shapeIndex, 1, 1);
		
	}
	
	
	
	

	private void applyFlip(DrawingObject d) {
		
		Width		pos_x = d.getShapeStyle().getOffsetX();
		Width		pos_y = d.getShapeStyle().getOffsetY();
		
		// A flip on an already flipped axis clears it.
		d.setTransformFlipHorizontal(d.isFlipH() && flipH ? BooleanValue2.valueOf(false) : BooleanValue2.valueOf(flipH));
		
		// Flipping an axis that is already flipped clears it, the same as for the horizontal axis.
		d.setTransformFlipVertical(d.isFlipV() && flipV ? BooleanValue2.valueOf(false) : BooleanValue2.valueOf(flipV));
		
		// Only the flipped axis gets a new position, converted to that axis's current unit type.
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

		
		// The flags are cleared first. applyFlip then writes false to both flip properties and
		// moves neither axis.
		if (flipH) {
			flipH = false;
			offsetX = savedOffsetX;
		}
		
		if (flipV) {
			flipV = false;
			offsetY = savedOffsetY;			
		}
		
		applyFlip(cnv);
		
		// The drawing is changed before the transaction handle is replayed.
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
