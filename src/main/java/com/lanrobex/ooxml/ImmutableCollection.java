package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.Nullable;

public abstract class ImmutableCollection<E> implements Serializable, java.util.Collection<E> {
	/**
	 * Backs the shared EMPTY instance. Every query answers from constants without any storage.
	 */
	static final class EmptyImmutableCollection extends ImmutableCollection<Object> {
		private static final Object[] EMPTY_ARRAY = new Object[0];

		@Override
		public final Iterator iterator() {
			return Iterators.EMPTY_ITERATOR;
		}

		@Override
		public final UnmodifiableIterator<Object> unmodifiableIterator() {
			return Iterators.EMPTY_ITERATOR;
		}

		@Override
		public final Object[] toArray() {
			return EMPTY_ARRAY;
		}

		@Override
		public final <T> T[] toArray(T[] array) {
			if (array.length > 0) {
				// Per the Collection contract, the slot after the last copied element is set to
				// null when the array has room. With no elements, that slot is index 0.
				array[0] = null;
			}
			return array;
		}

		@Override
		final ImmutableList<Object> createAsList() {
			return ImmutableList.of();
		}

		@Override
		final boolean isPartialView() {
			return false;
		}

		@Override
		public final boolean contains(final @Nullable Object target) {
			return false;
		}

		@Override
		public final boolean isEmpty() {
			return true;
		}

		@Override
		public final int size() {
			return 0;
		}

		private EmptyImmutableCollection() {
		}

		EmptyImmutableCollection(byte unused) {
			this();
		}
	}

	/**
	 * The single shared empty instance.
	 */
	static final ImmutableCollection<Object> EMPTY = new EmptyImmutableCollection((byte) 0);

	/**
	 * Returns an unmodifiable iterator across the elements in this collection.
	 */
	public abstract UnmodifiableIterator<E> unmodifiableIterator();

	@Override
	public Iterator iterator() {
		return unmodifiableIterator();
	}

	ImmutableCollection() {
	}

	@Override
	public Object[] toArray() {
		return ObjectArrays.toArray(this);
	}

	@Override
	public <T> T[] toArray(T[] array) {
		return ObjectArrays.toArray(this, array);
	}

	abstract boolean isPartialView();

	@Override
	public boolean contains(final @Nullable Object object) {
		// null is never contained and is rejected before iterating, so iterators need not be
		// walked for it.
		return object != null && Iterators.contains(unmodifiableIterator(), object);
	}

	@Override
	public boolean containsAll(Collection<?> targets) {
		Preconditions.checkNotNull(this);
		// A null targets throws NullPointerException here.
		for (final Object target : targets) {
			if (!contains(target)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isEmpty() {
		// The answer depends on size() alone.
		return size() == 0;
	}

	/**
	 * Guaranteed to throw an exception and leave the collection unmodified.
	 * 
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	@Deprecated
	public final boolean add(final E e) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Guaranteed to throw an exception and leave the collection unmodified.
	 * 
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	@Deprecated
	public final boolean remove(final Object object) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Guaranteed to throw an exception and leave the collection unmodified.
	 * 
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	@Deprecated
	public final boolean addAll(final Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Guaranteed to throw an exception and leave the collection unmodified.
	 * 
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	@Deprecated
	public final boolean removeAll(final Collection<?> targets) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Guaranteed to throw an exception and leave the collection unmodified.
	 * 
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	@Deprecated
	public final boolean retainAll(final Collection<?> targets) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Guaranteed to throw an exception and leave the collection unmodified.
	 * 
	 * @throws UnsupportedOperationException
	 *             always
	 */
	@Override
	@Deprecated
	public final void clear() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Cached result of {@link #asList()}.
	 */
	private transient ImmutableList<E> asListCache;

	/**
	 * Returns an {@code ImmutableList} containing the same elements, in the
	 * same order, as this collection. The list is created once and cached.
	 */
	public ImmutableList<E> asList() {
		// This is not synchronized, so concurrent first calls may each build a list and the last
		// write is kept. The cache is transient, so a deserialized copy rebuilds it.
		ImmutableList<E> result = asListCache;
		if (result == null) {
			result = asListCache = createAsList();
		}
		return result;
	}

	/**
	 * Creates the list returned by {@link #asList()}.
	 */
	ImmutableList<E> createAsList() {
		// Zero and one element avoid copying. Larger sizes snapshot toArray into a
		// RegularImmutableAsList.
		switch (size()) {
			case 0:
				return ImmutableList.of();

			case 1:
				return ImmutableList.of(unmodifiableIterator().next());

			default:
				return new RegularImmutableAsList<E>(this, toArray());
		}
	}
}
