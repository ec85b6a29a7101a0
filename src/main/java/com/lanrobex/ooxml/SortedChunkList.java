/*
 * Stores values at sparse non-negative int positions in key order, split across chunks that insert
 * keeps at 512 entries or fewer. A ChunkIndex holds the chunks, keyed by each chunk's last
 * absolute position, and each chunk stores its keys relative to the previous chunk's last
 * position. A lookup therefore first picks the chunk whose end is at or above the position, then
 * searches inside it. insert fills or splits chunks, the read methods convert between relative and
 * absolute keys, and ChunkIterator walks chunks in order while modCount detects inserts made under
 * it.
 */
package com.lanrobex.ooxml;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class SortedChunkList<T extends Serializable> implements IndexedList, Externalizable {
	public static final class ChunkIndex<T extends Serializable> extends SortedKeyArray<Chunk<T>> {
		/**
		 * Adds the previous chunk's end key, so chunk 1 stores absolute 105 as 5 when chunk 0 ends
		 * at 100. Index 0 is returned unchanged because its keys are already absolute.
		 */
		public final int toAbsolute(int index, int relative) {
			if (index > 0) {
				return relative + keys[index - 1];
			} else {
				return relative;
			}
		}

		public final int toRelative(int index, int absolute) {
			if (index > 0) {
				return absolute - keys[index - 1];
			} else {
				return absolute;
			}
		}

		public final void insert(T value, int position) {
			if (size <= 0) {
				throw new IllegalStateException();
			}

			// Picks the first chunk ending at or above position, or the last chunk when position
			// lies past every end.
			int index = indexFor(position);
			if (index == size) {
				index--;
			}

			Chunk<T> chunk = valueAt(index);
			int relative = toRelative(index, position);
			// A chunk under 512 entries, or one that already holds the key so this only
			// overwrites, takes the value in place. The chunk's end key then rises if position is
			// beyond it.
			if (chunk.size() < 512 || chunk.containsKey(relative)) {
				chunk.put(relative, value);
				if (position > keys[index]) {
					keys[index] = position;
				}
			} else {
				int key = removeLastKey();
				final int newOffset = index + 1;
				Chunk<T> newChunk = new Chunk<>();
				// Splitting: a gap slot opens after the full chunk first, and closes again if
				// split throws, so the index stays as it was.
				if (position <= key) {
					setSize(newOffset, 1);
					boolean success = false;
					try {
						chunk.split(relative, value, newChunk);
						success = true;
					} finally {
						if (!success) {
							setSize(newOffset + 1, -1);
						}
					}

					// Both ends are recomputed after the split. newChunk's keys were rebased on
					// the old chunk's new last key, so toAbsolute at newOffset must run after
					// keys[index] is updated.
					keys[index] = toAbsolute(index, chunk.removeLastKey());

					values[newOffset] = newChunk;
					keys[newOffset] = toAbsolute(newOffset, newChunk.removeLastKey());
				} else if (newOffset == size) {
					int newSize = insertGap(newOffset, 1);
					newChunk.appendUnchecked(toRelative(newOffset, position), value);

					values[newOffset] = newChunk;
					keys[newOffset] = toAbsolute(newOffset, newChunk.removeLastKey());
					size = newSize;
				} else {
					throw new IllegalStateException();
				}

			}
		}

		/**
		 * Starts with one empty chunk keyed Integer.MIN_VALUE, so insert always finds a chunk and
		 * the first insert raises that key to its position.
		 */
		public ChunkIndex() {
			Chunk<T> chunk = new Chunk<>();
			keys[0] = Integer.MIN_VALUE;
			values[0] = chunk;
			size = 1;
		}

		@SuppressWarnings("unused")
		protected ChunkIndex(int capacity) {
			super(capacity);
		}
	}

	public final static class Chunk<T extends Serializable> extends SortedKeyArray<T> {
		public Chunk() {
			super();
		}

		@SuppressWarnings("unused")
		protected Chunk(int capacity) {
			super(capacity);
		}

		/**
		 * Moves the upper half of a full chunk into other and inserts key with value on whichever
		 * side it falls. With 512 entries, 256 stay and 256 move, and the moved keys are rebased
		 * by subtracting the last staying key, which matches how ChunkIndex links chunks. key must
		 * not already be present, and other must be empty.
		 */
		public final void split(int key, T value, Chunk<T> other) {
			if (size <= 1) {
				throw new IllegalStateException("At least two element.");
			}
			final int newIndex = this.indexFor(key);

			{
				int oldCount = size >> 1;
				int newCount = size - oldCount;
				int oldCapacity = keys[oldCount - 1];
				if (newIndex >= oldCount) {

					int q1 = newIndex - oldCount;

					// 后半部分
					int newValueIndex = q1 + 1;
					other.setSize(0, newCount + 1);
					for (int i = 0; i < q1; i++) {
						other.keys[i] = keys[oldCount + i] - oldCapacity;
					}
					System.arraycopy(values, oldCount, other.values, 0, q1);

					other.keys[q1] = key - oldCapacity;
					other.values[q1] = value;

					for (int i = q1; i < newCount; i++) {
						other.keys[i + 1] = keys[i + oldCount] - oldCapacity;
					}
					System.arraycopy(values, newIndex, other.values, newValueIndex, size - newIndex);

					// 前半部分
					removeRange(oldCount, size);
				} else {
					other.setSize(0, newCount);
					for (int i = 0; i < newCount; i++) {
						other.keys[i] = keys[oldCount + i] - oldCapacity;
					}
					System.arraycopy(values, oldCount, other.values, 0, newCount);

					removeRange(oldCount, size);

					// 前半部分
					setSize(newIndex, 1);
					keys[newIndex] = key;
					values[newIndex] = value;
				}
			}
		}
	}

    public final class ChunkIterator implements ItemIterator<T> {

		private int chunkIndex;
		private int offset;

		public ChunkIterator(int position) {
			chunkIndex = chunks.indexFor(position);
			if (chunkIndex < chunks.size()) {
				Chunk<T> chunk = chunks.valueAt(chunkIndex);
				offset = chunk.indexFor(chunks.toRelative(chunkIndex, position));
				Preconditions.checkElementIndex(offset, chunk.size(), "index");
			}
        }

        /**
         * Captured at creation. insert bumps modCount only below the current last key, so appends
         * past the end keep an iterator valid.
         */
        private int expectedModCount = modCount;

        private void checkModCount() {
            if (expectedModCount != modCount) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public final void add(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean hasNext() {
            checkModCount();

            return chunkIndex < chunks.size();
        }

        @Override
        public final boolean hasPrevious() {
            checkModCount();

			return offset > 0 || (chunkIndex > 0 && chunks.valueAt(0).size() > 0);
		}

        @Override
        public final T next() {
            checkModCount();
            Preconditions.checkElementIndex(chunkIndex, chunks.size(), "index");

			Chunk<T> chunk = chunks.valueAt(chunkIndex);
			T value = chunk.valueAt(offset);
			offset++;
			if (offset == chunk.size()) {
				offset = 0;
				chunkIndex++;
			}
            return value;
        }

        /**
         * Steps back before reading, so next followed by previous returns the same entry. At
         * offset 0 it moves to the previous chunk's last entry.
         */
        @Override
        public final Object previous() {
            checkModCount();

			Chunk<T> chunk;
			if (offset > 0) {
				offset--;
				chunk = chunks.valueAt(chunkIndex);
			} else{
				if (chunkIndex > 0) {
					chunkIndex--;
					chunk = chunks.valueAt(chunkIndex);
                    if (chunk.size() > 0) {
                        offset = chunk.size() - 1;
                    } else {
                        throw new RuntimeException();
                    }
                } else {
                    throw new NoSuchElementException();
                }
            }

            return chunk.valueAt(offset);
        }

        @Override
        public final int nextIndex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int previousIndex() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void set(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }
    }

	protected ChunkIndex<T> chunks = new ChunkIndex<>();

	protected int modCount;

	@Override
	public final void insert(Object object, int position) {
		@SuppressWarnings("unchecked")
		T obj = (T)object;
		Preconditions.checkNotNull(obj);

		Preconditions.checkArgument(position >= 0, "position");

		// Counts only inserts below the current last key. Equal to it overwrites in place, larger
		// appends, and an empty list's key is Integer.MIN_VALUE, so none of those bump modCount.
		if (position < chunks.removeLastKey()) {
			modCount++;
		}

		chunks.insert(obj, position);
	}

	/**
	 * Returns the value at the first key at or after position, not only an exact match. With keys
	 * 5 and 10, get(7) returns the value at 10, and get(11) returns null.
	 */
	@Override
	public final Object get(int position) {
		Preconditions.checkArgument(position >= 0, "position");

		int index = chunks.indexFor(position);
		if (index < chunks.size()) {
			Chunk<T> chunk = chunks.valueAt(index);
			int relative = chunks.toRelative(index, position);
			return chunk.get(relative);
		} else {
			// empty
			return null;
		}
	}

	/**
	 * Gives the absolute key of the first entry at or after position, or -1 past the end; with
	 * keys 5 and 10, indexOf(7) is 10.
	 */
	@Override
	public final int indexOf(int position) {
		Preconditions.checkArgument(position >= 0, "position");

		int index = chunks.indexFor(position);
		if (index < chunks.size()) {
			Chunk<T> chunk = Preconditions.checkNotNull(chunks.valueAt(index));

			int relative = chunk.indexFor(chunks.toRelative(index, position));
			Preconditions.checkElementIndex(relative, chunk.size(), "index");
			return chunks.toAbsolute(index, chunk.keyAt(relative));
		} else {
			return -1;
		}
	}

    @Override
    public final ItemIterator<T> listIterator(int position) {
        Preconditions.checkArgument(position >= 0);
        return new ChunkIterator(position);
    }

	/**
	 * 返回index之前的key，则意味着不包含index位置item。
	 */
	@Override
	public final int lastIndexBefore(int position) {
		Preconditions.checkArgument(position >= 0, "position");
		final int index = chunks.indexFor(position);
		if (index < chunks.size()) {
            Chunk<T> chunk = Preconditions.checkNotNull(chunks.valueAt(index));

            int relative = chunk.indexFor(chunks.toRelative(index, position));
            Preconditions.checkElementIndex(relative, chunk.size(), "index");

			if (relative > 0) {
                int k = chunk.keyAt(relative - 1);

                return chunks.toAbsolute(index, k);
            }
        }

		if (index > 0 && chunks.valueAt(index - 1).size() > 0) {
			return chunks.keyAt(index - 1);
		} else {
			return -1;
		}
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {
		final int chunkIndexCount = chunks.size();
		out.writeInt(chunkIndexCount);
		for (int i = 0; i < chunkIndexCount; i++) {
			out.writeInt(chunks.keyAt(i));
			Chunk<T> chunk = chunks.valueAt(i);
			int chunkLength = chunk.size();
			out.writeInt(chunkLength);
			for (int j = 0; j < chunkLength; j++) {
				out.writeInt(chunk.keyAt(j));
				out.writeObject(chunk.valueAt(j));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		final int chunkCount = in.readInt();
		ChunkIndex<T> index = new ChunkIndex<>(chunkCount);
		for (int i = 0; i < chunkCount; i++) {
			final int chunkAt = in.readInt();
			final int chunkSize = in.readInt();
			Chunk<T> chunk = new Chunk<>(chunkSize);
			for (int j = 0; j < chunkSize; j++) {
				chunk.appendUnchecked(in.readInt(), (T)in.readObject());
			}

			index.appendUnchecked(chunkAt, chunk);
		}

		chunks = index;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		// Lists every slot of the first chunk's key array, unused capacity included, and no other
		// chunk.
		final int[] keys = ((SortedKeyArray<?>)chunks.values[0]).keys;
		for (int i = 0; i < keys.length; i++) {
			builder.append("index ");
			builder.append(i);
			builder.append(" = ");
			builder.append(keys[i]);
			builder.append("\n");
		}

		return builder.toString();
	}
}
