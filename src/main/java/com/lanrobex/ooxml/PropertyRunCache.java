package com.lanrobex.ooxml;

import java.util.Vector;

/**
 * properties, closedFlags and endPositions are parallel by position, and loadAttributes keeps them the same
 * length.
 */
public final class PropertyRunCache implements NodeAttributes {

	public boolean attributesChanged;
	public boolean paragraphChanged;

	public int position;
	public boolean runChanged;
	
	public SpanContext model;

	public PositionFinder paragraphState;
	public ParagraphBoundary characterState;

	public IntIterator attributeIterator;
	public Vector properties;
	public Vector closedFlags;
	public Vector endPositions;

	public PropertyRunCache(SpanContext model) {
		this.paragraphState = new PositionFinder();
		this.characterState = new ParagraphBoundary();
		this.model = model;
	}

	public void loadParagraph() {
		paragraphState.update(model.getDocumentContext(), model, position);
	}

	public void loadCharacterRun() {
		characterState.setSpan(model.getDocumentContext(), model, position);
	}

	/**
	 * The three vectors and attributeIterator must already be assigned. attributeIterator.next() must return a
	 * LookaheadIterator.
	 */
	public void loadAttributes() {
		properties.removeAllElements();
		closedFlags.removeAllElements();
		endPositions.removeAllElements();
		final LookaheadIterator cursor = attributeIterator.next();
		while (cursor.hasNext()) {
			// Both flags are read before cursor.next() advances, so they match the element added
			// to properties.
			closedFlags.add(cursor.isFirstFlag());
			endPositions.add(cursor.isSecondFlag());
			properties.add(cursor.next());
		}
	}

	@Override
	public final PropertySet getProperty(int position) {
		return (PropertySet) this.properties.elementAt(position);
	}

	@Override
	public final int size() {
		// This is 0 until properties is assigned, and getProperty must not be called before then.
		return (this.properties != null) ? this.properties.size() : 0;
	}

	@Override
	public final boolean getFlag(int position) {
		// This reads endPositions, and closedFlags is never read here.
		return (Boolean) this.endPositions.elementAt(position);
	}
}
