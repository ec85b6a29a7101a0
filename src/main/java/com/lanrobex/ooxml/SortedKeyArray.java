/*
 * Keeps parallel int key and value arrays sorted by ascending key, with the first size slots in
 * use. Lookups binary-search through ArraySearch.lowerBound. Every insertion or removal goes
 * through insertGap, which shifts the tail and grows the arrays, and subclasses then write the
 * opened slots directly.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public abstract class SortedKeyArray<T extends Serializable> implements Serializable {

    protected int size;

    protected int[] keys;

    protected Object[] values;

    protected SortedKeyArray(int initialCapacity) {
        allocate(roundUpCapacity(initialCapacity));
    }

    public SortedKeyArray() {
        allocate(2);
    }

    private void allocate(int capacity) {
        values = new Serializable[capacity];
        keys = new int[capacity];
        size = 0;
    }

    /**
     * Rounds up to an even number: 5 gives 6, and 6 stays 6.
     */
    private int roundUpCapacity(int capacity) {
        return (capacity - 1 + 2) / 2 * 2;
    }

    /**
     * No capacity or order check: the caller must leave room and pass a key above the current last
     * one.
     */
    protected final void appendUnchecked(int key, T value) {
        keys[size] = key;
		values[size] = value;
        size++;
    }

    public final int keyAt(int index) {
        return keys[index];
    }

    @SuppressWarnings("unchecked")
    public final T valueAt(int index) {
		return (T)values[index];
    }

    public final boolean containsKey(int key) {
        int index = indexFor(key);
        return index < size && keys[index] == key;
    }

    /**
     * Find right index for key.
     * <ul>
     * <li>size() == 0, 0</li>
     * <li>size() > 0 && min(keyAt(i - 1), keyAt(i)) < key < keyAt(i), insertGap before i</li>
     * <li>size() > 0 && keyAt(size - 1) < key, insertGap at size</li>
     * </ul>
     */
    public final int indexFor(int key) {
        // lowerBound needs a non-empty range, so an empty array answers 0 without searching. With
        // keys 10, 20 and 30, key 25 gives 2 and key 35 gives 3.
        int index = 0;
        if (size > 0) {
			index = ArraySearch.lowerBound(keys, key, 0, size);
        }

        return index;
    }

	/**
	 * Return the value at indexFor(key), or null if key is greater than every key.
	 */
	@SuppressWarnings("unchecked")
    public final T get(int key) {
        int index = indexFor(key);
        if (index >= size) {
            return null;
        } else {
			return (T)values[index];
        }
    }

    /**
     * Reads the last key without removing it.
     */
    public final int removeLastKey() {
        if (size <= 0) {
            throw new IllegalStateException("No element.");
        }

        return keys[size - 1];
    }

    public final int size() {
        return size;
    }

    /**
     * Removes the entries from beginIndex inclusive to endIndex exclusive.
     */
    public final void removeRange(int beginIndex, int endIndex) {
		if (beginIndex > endIndex) {
			throw new IllegalArgumentException("End index large than start index.");
		}

        if (beginIndex < 0) {
			throw new IllegalArgumentException("Start index less than zero.");
		}

		if (endIndex > size) {
			throw new IllegalArgumentException("End index large than count.");
		}

        // A negative delta at endIndex shifts the tail left over the range. With size 5,
        // removeRange(1, 3) copies entries 3 and 4 to slots 1 and 2 and leaves size 3.
        setSize(endIndex, beginIndex - endIndex);
    }

    /**
     * Overwrites when key is present, otherwise opens one slot at its sorted index.
     * Integer.MIN_VALUE marks that no slot was opened.
     */
    public final int put(int key, T value) {
        int index = indexFor(key);
        int sizeTmp = Integer.MIN_VALUE;
        if (index >= size || keys[index] != key) {
            sizeTmp = insertGap(index, 1);
        }

        values[index] = value;
        keys[index] = key;
        if (sizeTmp != Integer.MIN_VALUE) {
            size = sizeTmp;
        }
        return index;
    }

    protected final void setSize(int index, int delta) {
        size = insertGap(index, delta);
    }

    /**
     * @param index insertGap position
     * @param delta size change
     * @return new size
     */
    protected final int insertGap(int index, int delta) {
        // Returns the new size without storing it, so setSize or put must assign it. Opened slots
        // keep stale content until the caller fills them.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Element count " + size + " but index is " + index);
        }

        int tailLength = size - index;
        int sourceSize = size + delta;

        // On growth, the head and the tail are copied separately around the gap. Capacity becomes
        // the needed size rounded up to even, so 7 entries get 8 slots.
        if (sourceSize > values.length) {
			int newLength = roundUpCapacity(sourceSize);
			int[] newKeys = new int[newLength];
			Serializable[] newValues = new Serializable[newLength];

			System.arraycopy(values, 0, newValues, 0, index);
			System.arraycopy(keys, 0, newKeys, 0, index);
			if (tailLength > 0) {
				int newTailIndex = index + delta;
				System.arraycopy(values, index, newValues, newTailIndex, tailLength);
				System.arraycopy(keys, index, newKeys, newTailIndex, tailLength);
			}

			values = newValues;
			keys = newKeys;
        } else {
            if (tailLength > 0) {
				int newTailIndex = index + delta;
				System.arraycopy(values, index, values, newTailIndex, tailLength);
				System.arraycopy(keys, index, keys, newTailIndex, tailLength);
			}
        }

        // Runs only when shrinking, clearing values past the new end so they can be collected; the
        // keys there are left as they were.
        for (int i = sourceSize; i < size; i++) {
            this.values[i] = null;
        }

        return sourceSize;
    }
}
