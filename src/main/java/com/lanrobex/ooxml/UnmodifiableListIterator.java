package com.lanrobex.ooxml;

import java.util.ListIterator;

/** A list iterator that does not support {@link #remove}, {@link #add} or {@link #set}. */
public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
	protected UnmodifiableListIterator() {
	}

	@Override
	@Deprecated
	public final void add(E e) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final void set(E e) {
		throw new UnsupportedOperationException();
	}
}
