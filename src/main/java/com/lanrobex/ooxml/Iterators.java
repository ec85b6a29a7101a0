package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Static helpers for iterators. */
public final class Iterators {
	private Iterators() {
	}

	/** The iterator of every empty immutable collection. */
	public static final UnmodifiableListIterator<Object> EMPTY_ITERATOR = new UnmodifiableListIterator<Object>() {
		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public Object next() {
			throw new NoSuchElementException();
		}

		@Override
		public boolean hasPrevious() {
			return false;
		}

		@Override
		public Object previous() {
			throw new NoSuchElementException();
		}

		@Override
		public int nextIndex() {
			return 0;
		}

		@Override
		public int previousIndex() {
			return -1;
		}
	};

	public static boolean contains(Iterator<?> iterator, Object element) {
		while (iterator.hasNext()) {
			if (Objects.equal(element, iterator.next())) {
				return true;
			}
		}
		return false;
	}

	public static boolean elementsEqual(Iterator<?> iterator1, Iterator<?> iterator2) {
		while (iterator1.hasNext()) {
			if (!iterator2.hasNext() || !Objects.equal(iterator1.next(), iterator2.next())) {
				return false;
			}
		}
		return !iterator2.hasNext();
	}
}
