/*
 * Layers property sets, each tagged with a start offset kept in non-decreasing order, and answers
 * value, emptiness and copy requests from the children up to lastIndex, so later children override
 * earlier ones. Callers add children in offset order and then call seekLast for a position before
 * querying. The constructor leaves lastIndex at the first child. truncate drops the tail of the
 * sequence.
 */
package com.lanrobex.ooxml;

public final class ChildSequence extends PropertySet
{
	/**
	 * Parallel to childOffsets: children[i] starts at childOffsets[i]. Only the first childCount
	 * slots are live, and truncate nulls the slots past it.
	 */
	PropertySet[] children;

	int[] childOffsets;

	int childCount;

	/**
	 * Highest child index that copy, copyTo, getValue and isEmpty visit. The constructor sets it
	 * to 0, seekLast moves it, and truncate pulls it back, so it becomes -1 when every child is
	 * removed.
	 */
	int lastIndex;

	public ChildSequence(final PropertySet child, final int offset)
	{
		children = new PropertySet[1];
		children[0] = child;
		childOffsets = new int[1];
		childOffsets[0] = offset;
		childCount = 1;
		lastIndex = 0;
	}

	public void addChild(final PropertySet child, final int offset)
	{
		// A child whose offset is below the last one is dropped silently, which keeps childOffsets
		// sorted for the binary searches; an equal offset is accepted.
		if ((childCount != 0) && (childOffsets[childCount - 1] > offset))
		{
			return;
		}
		final int size = childCount + 1;
		// Both arrays grow by exactly one slot, so every add past the current capacity copies both
		// of them.
		if (childOffsets.length < size)
		{
			// expand
			final int[] newChildOffsets = new int[size];
			final PropertySet[] newChildren = new PropertySet[size];
			System.arraycopy(childOffsets, 0, newChildOffsets, 0, childCount);
			System.arraycopy(children, 0, newChildren, 0, childCount);
			childOffsets = newChildOffsets;
			children = newChildren;
		}

		children[childCount++] = child;
		childOffsets[childCount - 1] = offset;
	}

	public void truncate(final int atOffset)
	{
		// The index the search returns becomes the new count, so the child at that index and every
		// later one are cleared.
		int idx = IntArrays.binarySearch(childOffsets, atOffset, 0, childCount);
		final int childIdx = idx;
		while (idx < childCount)
		{
			children[idx++] = null;
		}
		childCount = childIdx;
		if (lastIndex >= childCount)
		{
			lastIndex = childCount - 1;
		}
	}

	@Override
	public PropertySet copy()
	{

		try
		{
			final PropertySet result = new PropertySet2();
			if (childCount > 0)
			{

				// Children are applied in ascending order up to lastIndex, so a later child's
				// copyTo runs after an earlier one's and can overwrite its values.
				for (int kk = 0; kk <= lastIndex; kk++)
				{
					children[kk].copyTo((PropertySet2) result);
				}
				return result;
			}
			return result;
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void copyTo(final PropertySet2 result)
	{

		for (int kk = 0; kk <= lastIndex; kk++)
		{
			children[kk].copyTo(result);
		}
	}

	@Override
	public PropertyValue getValue(final int key)
	{
		if (childCount == 0)
		{
			return null;
		}

		// Searches downward from lastIndex so the latest child holding the key wins; children past
		// lastIndex are never consulted.
		for (int kk = lastIndex; kk >= 0; kk--)
		{
			final PropertyValue result = children[kk].getValue(key);
			if (result != null)
			{
				return result;
			}
		}
		return null;
	}

	@Override
	public boolean isEmpty()
	{
		if (childCount == 0)
		{
			return true;
		}
		for (int kk = lastIndex; kk >= 0; kk--)
		{
			if (!children[kk].isEmpty())
			{
				return false;
			}
		}
		return true;
	}

	void seekLast(final int atChar)
	{
		// find the actual last element
		int idx = IntArrays.binarySearch(childOffsets, atChar, 0, childCount);
		// Steps back to the last child starting at or before atChar, then moves forward over
		// children at exactly atChar. For example, offsets [0, 5, 5, 9] with atChar 5 end at index
		// 2.
		if (idx == childCount)
		{
			idx--;
		}
		else
		{
			if (childOffsets[idx] > atChar)
			{
				idx--;
			}
		}
		while ((idx < childCount - 1) && (childOffsets[idx + 1] == atChar))
		{
			idx++;
		}
		lastIndex = idx;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return copy().toString();
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.ooxml.PropertySet#differenceFrom(com.lanrobex.ooxml.PropertySet2)
	 */
	@Override
	public PropertySet2 differenceFrom(PropertySet2 other)
	{
		PropertySet2 set = new PropertySet2();
		if (childCount > 0)
		{

			// Unlike copy, this copies every live child, not only those up to lastIndex, before
			// subtracting other.
			for (int kk = 0; kk < childCount; kk++)
			{
				children[kk].copyTo(set);
			}
			// now subtract the other set
			return set.differenceFrom(other);
		}
		return set;
	}


}
