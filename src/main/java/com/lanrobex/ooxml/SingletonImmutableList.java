package com.lanrobex.ooxml;

import java.util.NoSuchElementException;

/** An immutable list of exactly one element. */
final class SingletonImmutableList<E> extends ImmutableList<E> {
	private final transient E element;

	SingletonImmutableList(E element) {
		this.element = Preconditions.checkNotNull(element);
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public E get(int index) {
		Preconditions.checkElementIndex(index, 1, "index");
		return element;
	}

	@Override
	public UnmodifiableIterator<E> unmodifiableIterator() {
		return new UnmodifiableIterator<E>() {
			private boolean done;

			@Override
			public boolean hasNext() {
				return !done;
			}

			@Override
			public E next() {
				if (done) {
					throw new NoSuchElementException();
				}
				done = true;
				return element;
			}
		};
	}

	@Override
	boolean isPartialView() {
		return false;
	}
}
