package com.lanrobex.ooxml;

import java.util.Iterator;

/** An iterator that does not support {@link #remove}. */
public abstract class UnmodifiableIterator<E> implements Iterator<E> {
	protected UnmodifiableIterator() {
	}

	@Override
	@Deprecated
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
