/*
 * Resizes a shape anchored at shapeIndex. apply sets the new pixel extent on the RunFormat, then
 * writes the shape's value and the size, converted to scaled EMUs, as properties of the
 * one-character span, all in one transaction that revert replays.
 */
package com.lanrobex.ooxml;

public final class ResizeAction extends Action {


	private CompositeNode handle;
	private int width;
	private int height;
	private RunFormat shape;
	private int shapeIndex;
	

	public ResizeAction(final RunFormat shape,
			int width, int height) {
		
		this.width = width;
		this.height = height;
		
		
		this.shape = shape;
		this.shapeIndex = shape.getIndex();
	}

	@Override
	public final boolean matches(DocumentRange context,
			LayoutContainer container) {
		// Only a run that has both a width and a height can be resized.
		return context.hasEntry(shapeIndex)
				&& (shape != null && shape.hasWidth() && shape.hasHeight());
	}

	@Override
	public final void apply(DocumentRange context) {


		
		final TransactionLog document = context.document;
		final TextModel2 model = context.getStory();
		document.beginTransaction();
		
		RunFormat cp = shape;
		cp.setExtent(width, height);
		int id = cp.getValue();
		
		PropertySet2 psi = new PropertySet2();

		// Key 121 holds the value read from the shape after setExtent, and key 122 the new size;
		// both go onto the span in one setSpanProps call.
		psi.put(121, IntValue2.of(id));
		
		
		int w = UnitConverter.pixelsToScaledEmus(width);
		int h = UnitConverter.pixelsToScaledEmus(height);
		
		psi.put(122, new SizeValue(w, h));
		
		model.setSpanProps(shapeIndex, 1, psi);
		handle = document.commitTransaction();
		
		
		state = new Action.Range(shapeIndex, 1, 1);
		
	}
	

	@Override
	public final void revert(final DocumentRange context) {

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
