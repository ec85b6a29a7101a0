/*
 * Base of a read-only, random-access list that builds iteration, search, sub-lists, equality and
 * hashing on size and get. The factory methods pick the representation by element count: the
 * shared empty list, a singleton, or a RegularImmutableList after each element passes a null
 * check. Sub-lists of two or more elements are SubList views that read through the enclosing list
 * with an offset. The index-based mutators here throw UnsupportedOperationException.
 */
package com.lanrobex.ooxml;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.Nullable;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

	ImmutableList() {
	}

	@Override
	public UnmodifiableIterator<E> unmodifiableIterator() {
		// Every iterator here comes from listIteratorAt, which reads elements through get.
		return unmodifiableListIterator();
	}

	@Override
	public Iterator iterator() {
		return unmodifiableIterator();
	}

	public UnmodifiableListIterator<E> unmodifiableListIterator() {
		return listIteratorAt(0);
	}

	public UnmodifiableListIterator<E> listIteratorAt(int start) {
		return new AbstractIndexedListIterator<E>(size(), start) {

			@Override
			protected final E get(int index) {
				return ImmutableList.this.get(index);
			}
		};
	}

	@Override
	public ListIterator listIterator() {
		return unmodifiableListIterator();

	}

	@Override
	public ListIterator listIterator(int index) {

		return listIteratorAt(index);
	}

	@Override
	public int indexOf(@Nullable Object object) {
		// A null is never found, so null returns -1 without scanning.
		if (object == null) {
			return -1;
		}
		ListIterator<E> it = listIterator();
		while (it.hasNext()) {
			if (Objects.equal(object, it.next())) {
				// After next, previousIndex is the index of the element just returned.
				return it.previousIndex();
			}
		}
		return -1;

	}

	@Override
	public int lastIndexOf(@Nullable Object object) {
		if (object == null) {
			return -1;
		}
		// Starting at size() and walking backward finds the last match first. After previous,
		// nextIndex is the index of the element just returned.
		ListIterator<E> it = listIterator(size());
		while (it.hasPrevious()) {
			if (Objects.equal(object, it.previous())) {
				return it.nextIndex();
			}
		}
		return -1;

	}

	@Override
	public boolean contains(@Nullable Object object) {
		return indexOf(object) >= 0;
	}

	@Override
	public List subList(int fromIndex, int toIndex) {
		return sublistRange(fromIndex, toIndex);
	}

	public ImmutableList<E> sublistRange(int fromIndex, int toIndex) {
		// Checks 0 <= from <= to <= size before the element count decides the shape of the result.
		Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
		// Example on five elements: (2,2) gives the empty list, (2,3) a singleton of element 2,
		// and (1,4) a three-element view.
		switch (toIndex - fromIndex) {
		case 0:
			return empty();
		case 1:
			return of(get(fromIndex));
		default:
			return sublistUnchecked(fromIndex, toIndex);
		}
	}

	@Override
	@Deprecated
	public final boolean addAll(int index, Collection<? extends E> newElements) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final E set(int index, E element) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final void add(int index, E element) {
		throw new UnsupportedOperationException();
	}

	@Override
	@Deprecated
	public final E remove(int index) {
		throw new UnsupportedOperationException();
	}

	public static <E> ImmutableList<E> empty() {
		return (ImmutableList<E>) EmptyImmutableList.EMPTY2;
	}

	public static <E> ImmutableList<E> of() {
		return empty();
	}

	/**
	 * Returns a list holding only the given element.
	 */
	public static <E> ImmutableList<E> of(E element) {
		return new SingletonImmutableList<E>(element);
	}

	public static <E> ImmutableList<E> of(E e1, E e2) {
		return constructChecked(new Object[] { e1, e2 });
	}

	/**
	 * Returns the collection itself when it is already a full immutable list,
	 * otherwise a copy.
	 */
	public static <E> ImmutableList<E> copyOf(Collection<? extends E> iterable) {
		// A partial view is copied so the result does not hold on to the enclosing list. A full
		// immutable list is returned as it is.
		if (iterable instanceof ImmutableCollection) {
			ImmutableList<E> list = ((ImmutableCollection<E>) iterable)
					.asList();
			return list.isPartialView() ? copyFromCollection(list) : list;
		}
		return copyFromCollection(iterable);
	}

	static <E> ImmutableList<E> asImmutable(Object[] objects) {
		switch (objects.length) {
		case 0:
			return empty();
		case 1:
			return new SingletonImmutableList<E>((E) objects[0]);
		default:
			return constructChecked(objects);
		}
	}

	private static <E> ImmutableList<E> copyFromCollection(
			Collection<? extends E> collection) {
		Object[] array = collection.toArray();
		return asImmutable(array);
	}

	private static <E> ImmutableList<E> constructChecked(Object... array) {
		for (int i = 0; i < array.length; i++) {
			// Every element goes through checkElementNotNull with its index before the list is
			// built.
			ObjectArrays.checkElementNotNull(array[i], i);
		}
		return new RegularImmutableList<E>(array);
	}

	/**
	 * View of a range of the enclosing list.
	 */
	final class SubList extends ImmutableList<E> {

		final transient int offset;
		final transient int length;

		@Override
		public final List subList(int fromIndex, int toIndex) {return sublistRange(fromIndex, toIndex);
		}

		SubList(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}

		@Override
		public final int size() {
			return length;
		}

		@Override
		public final E get(int index) {
			// The index is checked against the view's length before the offset is added, so it
			// cannot reach elements outside the range.
			Preconditions.checkElementIndex(index, length, "index");
			return ImmutableList.this.get(index + offset);
		}

		@Override
		public final ImmutableList<E> sublistRange(int fromIndex, int toIndex) {
			Preconditions
					.checkPositionIndexes(fromIndex, toIndex, this.length);
			// On a ten-element list, the view (2,8) has offset 2 and length 6. Its own range (1,3)
			// becomes the outer range (3,5), so the new view refers straight to the enclosing
			// list.
			return ImmutableList.this.sublistRange(this.offset + fromIndex,
					this.offset + toIndex);
		}

		@Override
		final boolean isPartialView() {
			return true;
		}
	}

	ImmutableList<E> sublistUnchecked(final int fromIndex, final int toIndex) {
		return new SubList(fromIndex, toIndex - fromIndex);
	}

	@Override
	public boolean equals(Object object) {
		// checkNotNull(this) returns this, so this is an identity check.
		if (object == Preconditions.checkNotNull(this)) {
			return true;
		}
		if (object instanceof List) {
			List list = (List) object;
			// Any List with the same size and equal elements in the same order counts as equal,
			// whatever its class.
			if (size() == list.size() && Iterators.elementsEqual(iterator(), list.iterator())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		Iterator<E> it = iterator();
		int hashCode = 1;
		while (it.hasNext()) {
			E element = it.next();
			// Follows the List.hashCode formula: start at 1, then h*31 plus the element's hash,
			// and the double negation changes nothing. For example, hashes 2 and 3 give
			// (31+2)*31+3 = 1026.
			hashCode = ~~(hashCode * 31 + (element == null ? 0 : element.hashCode()));
		}
		return hashCode;
	}

	@Override
	public final ImmutableList<E> asList() {
		return this;
	}

};
