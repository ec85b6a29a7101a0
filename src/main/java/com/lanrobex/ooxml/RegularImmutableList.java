package com.lanrobex.ooxml;

/** An immutable list backed by an array it owns. */
class RegularImmutableList<E> extends ImmutableList<E> {
	private final transient Object[] array;

	RegularImmutableList(Object[] array) {
		this.array = array;
	}

	@Override
	public int size() {
		return array.length;
	}

	@Override
	public boolean isEmpty() {
		return array.length == 0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public E get(int index) {
		Preconditions.checkElementIndex(index, array.length, "index");
		return (E) array[index];
	}

	@Override
	public Object[] toArray() {
		return array.clone();
	}

	@Override
	boolean isPartialView() {
		return false;
	}
}
