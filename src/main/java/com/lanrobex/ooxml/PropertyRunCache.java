package com.lanrobex.ooxml;

import java.util.Vector;

/**
 * properties, firstFlags and secondFlags are parallel by index, and reload keeps them the same
 * length.
 */
public final class PropertyRunCache implements NodeAttributes {

	public boolean dirty;
	public boolean pending;

	public int index;
	public boolean modified;
	
	public SpanContext owner;

	public ParagraphState cacheA;
	public SpanState cacheB;

	public IntIterator iterator;
	public Vector properties;
	public Vector firstFlags;
	public Vector secondFlags;

	public PropertyRunCache(SpanContext owner) {
		this.cacheA = new ParagraphState();
		this.cacheB = new SpanState();
		this.owner = owner;
	}

	public void flushCacheA() {
		cacheA.load(owner.getDocumentContext(), owner, index);
	}

	public void flushCacheB() {
		cacheB.setSpan(owner.getDocumentContext(), owner, index);
	}

	/**
	 * The three vectors and iterator must already be assigned. iterator.next() must return a
	 * LookaheadIterator.
	 */
	public void reload() {
		properties.removeAllElements();
		firstFlags.removeAllElements();
		secondFlags.removeAllElements();
		final LookaheadIterator cursor = (LookaheadIterator) iterator.next();
		while (cursor.hasNext()) {
			// Both flags are read before cursor.next() advances, so they match the element added
			// to properties.
			firstFlags.add(cursor.isFirstFlag());
			secondFlags.add(cursor.isSecondFlag());
			properties.add(cursor.next());
		}
	}

	@Override
	public final PropertySet getProperty(int index) {
		return (PropertySet) this.properties.elementAt(index);
	}

	@Override
	public final int size() {
		// This is 0 until properties is assigned, and getProperty must not be called before then.
		return (this.properties != null) ? this.properties.size() : 0;
	}

	@Override
	public final boolean getFlag(int index) {
		// This reads secondFlags, and firstFlags is never read here.
		return (Boolean) this.secondFlags.elementAt(index);
	}
}
