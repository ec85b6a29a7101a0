package com.lanrobex.ooxml;

/**
 * The place of a shape as its ShapeData gives it (EMU): offset, extent, rotation, flips and, for a
 * group, the child offset and extent. A placeholder without a place of its own takes its parent's.
 */
public class TransformHolder {
	public ShapeSource<ShapeData> source;

	@SuppressWarnings("unchecked")
	public TransformHolder(ShapeSource<ShapeData> source) {
		this.source = source;
	}

	/** The value under key, from the shape or else from its parents. */
	private Object find(Object key) {
		for (ShapeSource<ShapeData> s = source; s != null; s = s.getParentSource()) {
			Object value = ((ShapeData) s.getData()).get(key);
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	public NonNegativeLongPair getChildExtents() {
		Object value = find(ShapeData.CHILD_EXTENT);
		return value != null ? (NonNegativeLongPair) value : getExtents();
	}

	public LongPair getChildOffset() {
		Object value = find(ShapeData.CHILD_OFFSET);
		return value != null ? (LongPair) value : LongPair.ZERO;
	}

	public ValuePair getExtent() {
		NonNegativeLongPair extent = getExtents();
		return pair(extent.first, extent.second);
	}

	public NonNegativeLongPair getExtents() {
		Object value = find(ShapeData.EXTENT);
		return value != null ? (NonNegativeLongPair) value : NonNegativeLongPair.ZERO;
	}

	public ValuePair getOffset() {
		Object value = find(ShapeData.OFFSET);
		LongPair offset = value != null ? (LongPair) value : LongPair.ZERO;
		return pair(offset.first, offset.second);
	}

	/** In 60000ths of a degree. */
	public float getRotation() {
		Object value = find(ShapeData.ROTATION);
		return value != null ? ((Number) value).floatValue() : 0;
	}

	public boolean isFlippedHorizontally() {
		return Boolean.TRUE.equals(find(ShapeData.FLIP_H));
	}

	public boolean isFlippedVertically() {
		return Boolean.TRUE.equals(find(ShapeData.FLIP_V));
	}

	private static ValuePair pair(long first, long second) {
		ValuePair pair = new ValuePair();
		pair.first = (int) first;
		pair.second = (int) second;
		return pair;
	}
}
