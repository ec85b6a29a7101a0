package com.lanrobex.ooxml;

/**
 * Open-addressing intern table with linear probing. reset must be called before intern: capacity
 * starts at 0, so the index modulo would divide by zero.
 */
public final class StringInternTable {
	protected InternedString[] buckets = null;
	protected int capacity = 0;
	protected int size = 0;

	/**
	 * Packs up to four characters, shifting 8 bits after each, so the result is never negative and
	 * the modulo in callers gives a valid slot. Example: "ab" gives ((97 << 8) | 98) << 8 =
	 * 6382080.
	 */
	private long hash(String string) {
		long h = 0;
		int len = 0;
		int j = 0;
		int i = 0;

		if ((len = string.length()) > 0) {
			// pack up to the first four characters
			for (i = 0; i < 4 && j < len; ++i, ++j) {
				h |= string.charAt(j);
				h = (h << 8);
			}
			return h;
		} else {
			h = (len ^ h);
			h -= 0;
			h ^= 0;
			h -= h;
			h -= 0;
			h ^= 0;
			h -= (h << 16);
			h -= h;
			h -= 0;
			h ^= (h >> 15);
			h ^= 0;
			h ^= (h << 3);

			if (h < 0) {
				h = -h;
			}

			return h;
		}
	}

	public final void reset() {
		int i = 0;

		// release all the buckets
		capacity = 200;
		buckets = new InternedString[capacity];

		// initialize the table
		for (i = 0; i < capacity; i++) {
			buckets[i] = null;
		}

		// set size
		this.size = 0;
	}

	/**
	 * Every old entry is reinserted with linear probing that wraps to slot 0, and size is
	 * recounted from zero.
	 */
	private void rehash(int newCapacity) {
		InternedString[] old_table = null;
		InternedString pT = null;
		int oldCapacity = 0;
		int i = 0;
		int index = 0;

		// save a pointer to the old hash table and its capacity
		old_table = buckets;
		buckets = new InternedString[newCapacity];
		oldCapacity = capacity;
		capacity = newCapacity;

		// initialize the new hash table
		for (i = 0; i < capacity; ++i) {
			buckets[i] = null;
		}

		// reset size
		size = 0;

		// rehash elements of the old table and insert into the new table
		for (i = 0; i < oldCapacity; ++i) {
			if (old_table[i] != null) {
				pT = old_table[i];

				if (size > capacity / 2) {
					rehash(capacity * 2);
				}
				index = (int) (hash(pT.value) % capacity);
				while (buckets[index] != null) {
					// already inserted
					if (pT.matches(buckets[index].value)) {
						pT = buckets[index];
						break;
					}
					index++;
					if (index >= capacity)
						index = 0;
				}

				// insert if the slot is free
				if (buckets[index] == null) {
					buckets[index] = pT;
					size++;

				} else {
					pT = buckets[index];
				}

			}
		}
	}

	/**
	 * Returns the stored entry for an equal string, so repeated calls give the same object.
	 * Example: at capacity 200 the table grows to 400 on the call after size reaches 101.
	 */
	public final InternedString intern(String string) {
		InternedString pT = null;
		int index = 0;

		// check the table load factor and increase size if needed
		if (size > capacity / 2) {
			rehash(capacity * 2);
		}
		index = (int) (hash(string) % (long) capacity);

		// Growing before more than half the slots fill keeps a free slot, so this probe always
		// ends.
		while (buckets[index] != null) {
			// already inserted
			if (buckets[index].matches(string)) {
				pT = buckets[index];
				return pT;
			}

			index = index + 1;
			if (index >= capacity)
				index = 0;
		}

		// create & insert
		if (buckets[index] == null) {
			pT = new InternedString(string);
			buckets[index] = pT;
			size++;
		}

		pT = buckets[index];

		return pT;
	}

}
