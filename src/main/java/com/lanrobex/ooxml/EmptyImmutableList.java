/*
 * Supplies one shared empty ImmutableList, EMPTY2, whose queries answer as for a list with no
 * elements and whose index-taking methods only check the index against size zero. Iterators and
 * the plain array come from shared empty constants.
 */
package com.lanrobex.ooxml;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Implementation of {@link ImmutableList} with no contents.
 */
final class EmptyImmutableList extends ImmutableList<Object> {
  static final EmptyImmutableList EMPTY2 = new EmptyImmutableList();
  
  /**
   * Private, so EMPTY2 is the only instance.
   */
  private EmptyImmutableList() {}

  @Override public int size() {
    return 0;
  }

  @Override public boolean isEmpty() {
    return true;
  }

  @Override public boolean contains(@Nullable Object target) {
    return false;
  }

  @Override public boolean containsAll(Collection<?> targets) {
    return targets.isEmpty();
  }

  @Override public UnmodifiableIterator<Object> iterator() {
    return Iterators.EMPTY_ITERATOR;
  }

  @Override public UnmodifiableListIterator<Object> listIterator() {
    return Iterators.EMPTY_ITERATOR;
  }

  @Override public Object[] toArray() {
    return ObjectArrays.EMPTY_ARRAY;
  }

  /**
   * When the array has room, slot 0, just past the last element, is set to null as the Collection
   * contract asks.
   */
  @Override public <T> T[] toArray(T[] a) {
    if (a.length > 0) {
      a[0] = null;
    }
    return a;
  }

  /**
   * Equal to any empty List of any class, as the List contract requires.
   */
  @Override public boolean equals(@Nullable Object object) {
    if (object instanceof List) {
      List<?> that = (List<?>) object;
      return that.isEmpty();
    }
    return false;
  }

  /**
   * 1 is the List hash of an empty list, the seed before any element is mixed in.
   */
  @Override public int hashCode() {
    return 1;
  }

  @Override public Object get(int index) {
    // Every index fails against size 0, so the throw below is never reached.
    Preconditions.checkElementIndex(index, 0, "index");
    throw new AssertionError("unreachable");
  }

  @Override public int indexOf(@Nullable Object target) {
    return -1;
  }

  @Override public int lastIndexOf(@Nullable Object target) {
    return -1;
  }

  @Override public ImmutableList<Object> subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, 0);
    return this;
  }

  @Override public UnmodifiableListIterator<Object> listIterator(int index) {
    Preconditions.checkPositionIndex(index, 0, "index");
    return Iterators.EMPTY_ITERATOR;
  }

  @Override public String toString() {
    return "[]";
  }

  @Override boolean isPartialView() {
    return false;
  }
}
