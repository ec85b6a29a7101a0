/*
 * Keeps named counters that hand out unique long values. The registry maps a SequenceId, which is
 * a class plus a name, to a Sequence. registerSequence stamps the id onto the sequence before
 * storing it, so every value the sequence later builds or parses carries that id. A Sequence
 * remembers each value it issued through nextValue or took through record, and tracks the highest
 * in last, so nextValue continues above anything recorded. All mutating methods of the registry
 * and of Sequence are synchronized.
 */
package com.lanrobex.ooxml;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class SequenceRegistry {

	public static final class SequenceId {
		public static SequenceId of(Class<?> type, String id) {
			return new SequenceId(type, id);
		}

		private Class<?> type;
		private String name;

		private SequenceId(Class<?> type, String name) {
			this.type = type;
			this.name = name;
		}

		@Override
		public final int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((name == null) ? 0 : name.hashCode());
			result = prime * result + ((type == null) ? 0 : type.hashCode());
			return result;
		}

		@Override
		public final boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null) return false;
			if (getClass() != obj.getClass()) return false;
			SequenceId other = (SequenceId)obj;
			if (name == null) {
				if (other.name != null) return false;
			} else if (!name.equals(other.name)) return false;
			if (type == null) {
				if (other.type != null) return false;
			} else if (!type.equals(other.type)) return false;
			return true;
		}
	}

	public static final class Sequence {

		public Sequence(long start) {
			this(start, null);
		}

		public Sequence(long start, String prefix) {
			this.last = start;
			this.prefix = prefix;
		}

		SequenceId sequenceId;

		/**
		 * Adds a value seen elsewhere. Every stored key is at most last, so a value above last
		 * cannot be a duplicate and needs no scan. With last 5, record(7) stores 7 and moves last
		 * to 7, while record(3) scans all keys and throws if 3 is already there.
		 */
		public final synchronized void record(SequenceValue sequenceValue) {
			ensureCapacity();

            long value = sequenceValue.value;

            if (value > last) {
                keys[count++] = value;
                last = value;
            } else {
               for (int i = 0; i < count; i++) {
                   if (keys[i] == value) {
                       throw new IllegalArgumentException("Key already exists. Key value : " + sequenceValue.value);
                   }
               }

                keys[count++] = value;
            }
        }

		private int count = 0;
        private long[] keys = new long[10];

        /**
         * Grows by ten slots when full, keeping the first count entries.
         */
        private void ensureCapacity() {
            if (count == keys.length) {
                final int newLength = keys.length + 10;
                long[] newKeys = new long[newLength];
                System.arraycopy(keys, 0, newKeys, 0, count);
                keys = newKeys;
            }
        }

        private long last;
        private String prefix;

        public final synchronized SequenceValue nextValue() {
			ensureCapacity();

            // Pre-increments, so a sequence started at 1 first returns 2.
            keys[count++] = ++last;
			return new SequenceValue(prefix, last, sequenceId);
		}

		/** The next value of this sequence. */
		public final SequenceValue build() {
			return nextValue();
		}

		/**
		 * Strips the prefix and parses the rest, so prefix S and key S42 give 42. The value is
		 * neither recorded nor checked for duplicates, and a non-numeric rest throws
		 * NumberFormatException.
		 */
		public final SequenceValue parse(String key) {
			if (prefix != null) {
				if (!key.startsWith(prefix)) {
                    throw new IllegalArgumentException("Key '" + key + "' should have prefix '" + prefix + "'.");
                }
                key = key.substring(prefix.length());
			}

            long value = Long.parseLong(key);
            return new SequenceValue(prefix, value, sequenceId);
        }
    }

	private Map<SequenceId, Sequence> sequences = new ConcurrentHashMap<>();

	public final synchronized Sequence getSequence(SequenceId webpageId) {
		return sequences.get(webpageId);
	}

	/**
	 * @throws IllegalStateException if there already exists generator.
	 */
	public final synchronized void registerSequence(SequenceId sequenceId, Sequence sequence) {
		if (sequences.containsKey(sequenceId)) {
			throw new IllegalStateException("Already exists generator.");
		}

		sequence.sequenceId = sequenceId;
		sequences.put(sequenceId, sequence);
	}

	/** The sequence kept under {@code key} (a SequenceId, or a name), registered from 1 on first use. */
	public final synchronized Sequence withKey(Object key) {
		// Any other key becomes a name under SequenceRegistry.class, so the string 7 and the
		// integer 7 reach the same sequence.
		SequenceId id = key instanceof SequenceId ? (SequenceId) key : SequenceId.of(SequenceRegistry.class, String.valueOf(key));
		if (!sequences.containsKey(id))
			registerSequence(id, new Sequence(1L));
		return sequences.get(id);
	}
}
