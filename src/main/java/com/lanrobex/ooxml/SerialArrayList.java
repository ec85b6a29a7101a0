/*
 * Stores elements in insertion order in an inner ArrayList. copy and clone give a new wrapper over
 * a separate list holding the same element references. hashCode mixes System.identityHashCode
 * values in the same way that equals matches elements, so two lists are equal, and hash alike,
 * when they hold the same objects in the same order.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.ArrayList;

import junit.framework.Assert;

/**
 * A serializable, cloneable list whose membership and equality checks compare elements by reference.
 * 
 * @param <T>
 *            the element type of the list
 */
public final class SerialArrayList<T extends Serializable> implements Serializable, Cloneable
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return copy();
	}

	private ArrayList<T> items = new ArrayList<T>();

	public void add(T t)
	{
		items.add(t);
	}

	public T get(final int index)
	{
		return items.get(index);
	}

	void removeItem(final T t)
	{
		// Unlike contains, ArrayList.remove matches with the element's equals and removes only the
		// first match; whether anything was removed is passed to StateChecks.checkState.
		StateChecks.checkState(items.remove(t));
	}

	public int size()
	{
		return items.size();
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public boolean contains(final T o)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (items.get(i) == (o))
			{
				return true;
			}
		}
		return false;
	}

	public boolean containsAll(final SerialArrayList<T> other)
	{
		// Compares by reference, like contains.
		for (int i = 0; i < other.items.size(); i++)
		{
			if (!contains(other.items.get(i)))
			{
				return false;
			}
		}
		return true;
	}

	public SerialArrayList<T> intersect(final SerialArrayList<T> other)
	{
		// Keeps this list's order and duplicates: [a, b, a] intersected with [a] gives [a, a].
		SerialArrayList<T> result = new SerialArrayList<T>();
		for (int i = 0; i < items.size(); i++)
		{
			final T item = items.get(i);
			if (other.contains(item))
			{
				result.add(item);
			}
		}
		return result;
	}

	public final SerialArrayList<T> copy()
	{
		try
		{
			final SerialArrayList<T> t = (SerialArrayList<T>) super.clone();
			// The inner list is cloned so adds and removes on the copy leave this list alone.
			// ArrayList.clone is shallow, so the elements themselves are shared.
			t.items = (ArrayList<T>) items.clone();
			return t;
		}
		catch (final CloneNotSupportedException e)
		{
			Assert.assertFalse(false);
			throw new RuntimeException(e);
		}
	}

	@Override
	public int hashCode()
	{
		int hash = 1;
		for (int i = 0; i < items.size(); i++)
		{
			// Identity hashes match the reference comparison in equals, and element order affects
			// the result.
			hash = 31 * hash + System.identityHashCode(items.get(i));
		}
		return hash;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(final Object object)
	{
		if (this == object)
		{
			return true;
		}
		if (object instanceof SerialArrayList<?>)
		{
			final SerialArrayList<T> o = (SerialArrayList<T>) object;
			// Sizes are compared first so that the index loop cannot run past the end of the other
			// list.
			if (items.size() != o.items.size()) {
				return false;
			}
			int size = items.size();
			for (int i = 0; i < size; ++i)
			{
				if (items.get(i) != o.items.get(i))
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
