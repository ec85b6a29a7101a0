/*
 * Records which values cover which integer positions. The main list stores leaves, which are lists
 * of values, each keyed by the last position it covers, so main.ceilingValue(p) gives the values
 * at p. The optional extra list holds point values keyed at exact positions. setRange and
 * clearRange, reached through Edit and ReversedEdit, first split leaves at a range's edges by
 * putting a leaf at start-1 and end-1, and then add or remove the value in every leaf inside the
 * range. Patch saves the leaves of a deleted range so they can be put back later. The iterators
 * and cursors read modCount, which the mutating methods such as insert, setRange, deleteRange and
 * insertGap increment.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

public final class RangeSet<T extends Serializable> implements Serializable {
	// Shared empty leaf returned for positions without a main leaf; never modified.
	private static final SerialArrayList<Serializable> emptyLeaf = new SerialArrayList<>();
	// Shared empty leaf standing in for a missing point leaf; never modified.
	private static final SerialArrayList<Serializable> sentinelLeaf = new SerialArrayList<>();

	/**
	 * Casts the shared instance to the caller's element type; the assertion checks that no caller
	 * has added to it, since every position past the last main key resolves to it.
	 */
	private static <T extends Serializable> SerialArrayList<T> getEmptyLeaf() {
		Assert.assertTrue(emptyLeaf.isEmpty());

		return (SerialArrayList<T>) (SerialArrayList) emptyLeaf;
	}

	/**
	 * Kept as a separate object from emptyLeaf, so the identity checks in Cursor2 and MergeCursor
	 * can tell a missing point leaf apart from a missing main leaf at the same position.
	 */
	private static <T extends Serializable> SerialArrayList<T> getSentinelLeaf() {
		Assert.assertTrue(sentinelLeaf.isEmpty());

		return (SerialArrayList<T>) (SerialArrayList) sentinelLeaf;
	}

	/**
	 * Predicate applied by findFirst to each value, in leaf order.
	 */
	public interface Filter<T> {
		boolean test(T t);
	}

	/** A run found by findRun: its first position and length. */
	private static final class Bounds {
		int start;
		int length;

		/**
		 * Exclusive end; for example start 5 and length 10 give 15.
		 */
		int end() {
			return this.start + this.length;
		}
	}

	/**
	 * A value with its span; range matches have an exclusive end, and point matches have end equal
	 * to start.
	 */
	public static final class Match<T extends Serializable> implements Serializable {
		int start;

		int end;

		T value;

		public final int getStart() {
			return this.start;
		}
		public final int getEnd() {
			return this.end;
		}
		public final T getValue() {
			return this.value;
		}

		/**
		 * Compares only the values, by identity; start and end are not considered.
		 */
		@Override
		public final boolean equals(Object o) {
			return this.value == ((Match<T>)o).value;
		}
	}

	/**
	 * When false, insertGap gives the inserted positions the values shared by both sides of the
	 * gap instead of leaving them as the main list's insertGap makes them.
	 */
	private boolean coalesce;

	private int modCount;

	/**
	 * A position p belongs to the leaf with the smallest key that is at least p, so keys mark the
	 * inclusive last position of each leaf.
	 */
	@Nonnull
	private PositionalList<SerialArrayList<T>> main;

	/**
	 * Null unless the set was built with supportPointsOnly; setExtra and the point branch of
	 * clearRange assert that it exists.
	 */
	@Nullable
	private PositionalList<SerialArrayList<T>> extra;

	public RangeSet( boolean supportPointsOnly ) {
		this(supportPointsOnly, true);
	}

	/**
	 * With supportPointsOnly false, zero-length values cannot be stored, because setRange with
	 * start equal to end goes through setExtra.
	 */
	public RangeSet( boolean supportPointsOnly, boolean coalesce ) {
		this.coalesce = coalesce;
		this.main = new RopeList<>();

		if ( supportPointsOnly )
			this.extra = new RopeList<>();
	}



	public final boolean containsIndex(int index) {
		// A position counts when its main leaf holds any value, or when a point leaf is keyed
		// exactly at it; ceilingKey returns some other key when there is none.
		if ( leafAt(index).isEmpty() && (this.extra == null || extra.ceilingKey(index) != index) )
			return false;

		return true;
	}

	public final boolean isPresent(int index) {
		if ((this.extra != null) && extra.ceilingKey(index) == index) return true;
		if (index == 0) return false;
		// If the leaf covering index-1 reaches index, both positions share one leaf and no value
		// can end between them.
		if (this.main.ceilingKey(index - 1) >= index) return false;
		SerialArrayList<T> next = this.leafAt(index);
		SerialArrayList<T> prev = this.leafAt(index - 1);

		SerialArrayList<T> emptyLeaf = getSentinelLeaf();
		// prev is passed as the pending leaf, so the cursor first visits values of prev that next
		// lacks; isEnd is true on those, which makes the result true when some value of prev stops
		// at index.
		MergeCursor iterator = new MergeCursor( prev, next, emptyLeaf );
		while ( iterator.hasNext() ) {
			if (iterator.isEnd()) return true;
			iterator.nextValue();
		}
		return false;
	}

	/**
	 * Precondition: the leaf at index contains contextData. Writes the inclusive first position
	 * and the length of the run of adjacent leaves holding it.
	 */
	private void findRun( T contextData, int index, Bounds bounds ) {
		int start, end;

		ElementIterator<SerialArrayList<T>> i = this.main.iteratorAt(index);

		Assert.assertTrue( i.hasNext() );
		// Also consumes the leaf at index, so the forward loop starts from the following leaf.
		Assert.assertTrue( i.next().contains(contextData) );
		while ( i.hasNext() ) {
			if ( !i.next().contains(contextData) ) {
				i.previous();
				break;
			}
		}
		// The loop leaves the cursor after the last leaf that holds the value; stepping back once
		// makes nextKey give that leaf's key, the inclusive last position.
		i.previous();

		end = i.nextKey();

		i = this.main.iteratorAt(index);
		while ( i.hasPrevious() ) {
			if ( !i.previous().contains(contextData) ) {
				i.next();
				break;
			}
		}

		// The cursor sits before the first leaf holding the value, so the run starts one past the
		// key of the leaf before it. For example, with keys 4, 9 and 14 and the value in the last
		// two, start is 5, end is 14 and the length is 10.
		start = this.main.lowerKey( i.nextKey() ) + 1;

		bounds.start = start;
		bounds.length = end - start + 1;
 	}

	/**
	 * Assumes the same precondition as findRun; the returned end is exclusive.
	 */
	public final Match<T> findMatch( T contextData, int index ) {
		Bounds bounds = new Bounds();
		this.findRun( contextData, index, bounds );
		Match<T> ret = new Match<>();

		ret.start = bounds.start;
		ret.end = bounds.end();
		ret.value = contextData;
		return ret;
	}

	private SerialArrayList<T> leafAt( int index ) {
		SerialArrayList<T> leaf = this.main.ceilingValue(index);

		// Callers must not add to the returned leaf when it is the shared empty one; insert and
		// setRange first create a keyed leaf from a copy.
		return leaf == null ? getEmptyLeaf() : leaf;
	}

	/**
	 * Returns the inclusive last position of the leaf covering index, or Integer.MAX_VALUE when no
	 * leaf reaches it.
	 */
	private int limitAt( int index ) {
		int limit = this.main.ceilingKey(index);

		if ( limit >= 0 )
			return limit;

		return Integer.MAX_VALUE;
	}



	/**
	 * Starts an open-ended value at index that covers every position up to Integer.MAX_VALUE-1;
	 * the assertion requires index to lie in the last leaf or beyond all leaves.
	 */
	public final synchronized void insert(int index, T contextData) {
		this.modCount++;

		Checks.checkPositionIndex(index, Integer.MAX_VALUE, "Position");
		Assert.assertTrue(limitAt(index) >= Integer.MAX_VALUE-1);

		// Splits the leaf shared by index-1 and index, so positions before index keep their old
		// values when the value is added.
		if (index > 0 && index <= this.limitAt(index - 1)) {
			SerialArrayList<T> next = this.leafAt(index);

			this.main.put(next.copy(), index-1);
		}

		// Makes sure a leaf is keyed at Integer.MAX_VALUE-1, so the added value has a real leaf to
		// live in rather than the shared empty one.
		if (this.limitAt(Integer.MAX_VALUE-1) == Integer.MAX_VALUE) {
			SerialArrayList<T> last = this.leafAt(Integer.MAX_VALUE-1);

			this.main.put(last.copy(), Integer.MAX_VALUE-1);
		}

		SerialArrayList<T> next = this.main.ceilingValue(index);
		Assert.assertTrue(this.main.ceilingValue(Integer.MAX_VALUE-1) == next);

		// The assertion above proves this is the final leaf, so the value covers index through
		// Integer.MAX_VALUE-1.
		next.add(contextData);
	}

	/**
	 * Closes a value left open-ended by insert: it then ends at index-1, or becomes a point at
	 * index when no earlier position held it. Requires index to be in the final leaf and that leaf
	 * to hold data.
	 */
	public final synchronized void addValue( int index, T data) {
		modCount++;
		Assert.assertTrue(index >= 0);
		Assert.assertTrue(this.limitAt(index) == Integer.MAX_VALUE-1);

		SerialArrayList<T> next = this.main.ceilingValue(index);
		Assert.assertTrue(next.contains(data));
		// At position 0 nothing precedes, so the value turns into a point at 0.
		if (index == 0) {
			this.setExtra( 0, data );
			next.removeItem(data);
		} else if (this.main.ceilingKey(index - 1) >= index) {
			this.main.put(next.copy(), index-1);
			next.removeItem(data);
		} else {
			next.removeItem(data);

			SerialArrayList<T> prev = this.main.ceilingValue(index-1);
			// The value only began at index, so it is stored as a point there; if the two
			// neighbouring leaves are now equal, their boundary key is dropped to merge them.
			if (!prev.contains(data)) {
				setExtra(index, data);

				if ( prev.equals(next) ) {
					this.main.removeKeys(index-1, index);
				}
			}
		}

		// An emptied final leaf is removed so it adds no boundary at Integer.MAX_VALUE-1.
		if (next.isEmpty()) {
			this.main.removeKeys(Integer.MAX_VALUE - 1, Integer.MAX_VALUE);
		}
	}

	/**
	 * Applies the edit at once through redo, so the returned Edit can later undo it.
	 */
	public final Edit newRangeEdit(int start, int end, T value, TextModel2 tracker) {
		Edit ret = new Edit();
		ret.start = start;
		ret.end = end;
		ret.value = value;
		ret.listener = tracker;
		ret.redo();
		return ret;
	}

	/**
	 * A ReversedEdit whose redo clears m's span, so the match is removed immediately and undo
	 * restores it.
	 */
	public final ReversedEdit newMatchEdit(Match<T> m, TextModel2 tracker ) {
		ReversedEdit ret = new ReversedEdit();
		ret.start = m.start;
		ret.end = m.end;
		ret.value = m.value;
		ret.listener = tracker;
		ret.redo();
		return ret;
	}

	/**
	 * Adds contextData to the half-open range [start, end). For example, on an empty set
	 * setRange(3, 6, A) puts an empty leaf at key 2 and a leaf at key 5, and A is added only to
	 * the leaf at key 5, covering positions 3 to 5.
	 */
	final void setRange(int start, int end, T contextData)  {
		Checks.checkArgument(start <= end);
		Checks.checkArgument(start >= 0);

		this.modCount++;
		// A zero-length range is kept as a point value, which needs the extra list.
		if ( start == end ) {
			this.setExtra( start, contextData );
			return;
		}


		// Splitting before the first and last positions limits the add loop below to leaves lying
		// fully inside the range.
		if (start > 0 && limitAt(start-1) >= start) {
			SerialArrayList<T> next = this.leafAt(start);

			this.main.put(next.copy(), start - 1);
		}
		if (limitAt(end-1) >= end) {
			SerialArrayList<T> next = this.leafAt(end);

			this.main.put(next.copy(), end - 1);
		}

		// Each step adds to one leaf and stops after the leaf whose key reaches end-1, which the
		// split above guarantees exists.
		ElementIterator<SerialArrayList<T>> i = this.main.iteratorAt(start);

		int t;
		do {
			Assert.assertTrue( i.hasNext() );
			t = i.nextKey();
			i.next().add(contextData);
		} while (t < end-1);
	}





	private void setExtra( int index, T data) {
		Assert.assertNotNull( this.extra );

		// A point leaf already at index is extended; otherwise a new one-value leaf is keyed
		// there.
		if ( this.extra.ceilingKey( index ) == index ) {
			this.extra.ceilingValue( index ).add( data );
		} else {
			SerialArrayList<T> l = new SerialArrayList<>();
			l.add( data );
			this.extra.put( l, index );
		}
	}

	/**
	 * Undoes setRange: the span must be exactly the run holding contextData, as the assertion
	 * after findRun checks.
	 */
	final void clearRange(int start, int end, T contextData) {
		this.modCount++;
		if ( start == end ) {
			Assert.assertNotNull( this.extra );
			Assert.assertEquals( start, this.extra.ceilingKey( start ) );

			final SerialArrayList<T> leaf = this.extra.ceilingValue( start );
			// A point leaf left empty is dropped by removing its key, rather than keeping an empty
			// leaf.
			if ( leaf.size() > 1 ) {
				leaf.removeItem( contextData );
			} else {
				Assert.assertEquals( 1, leaf.size() );
				Assert.assertSame( contextData, leaf.get( 0 ) );

				this.extra.removeKeys( start, start+1 );
			}

			return;
		}


		Bounds bounds = new Bounds();
		this.findRun( contextData, start, bounds );

		Assert.assertTrue( bounds.start == start && bounds.end() == end );

		ElementIterator<SerialArrayList<T>> i = this.main.iteratorAt(start);

		int t;
		do {
			Assert.assertTrue(i.hasNext());
			t = i.nextKey();
			i.next().removeItem(contextData);

		} while (t < end - 1);


		// setRange left boundaries at end-1 and start-1; after the value is removed, each boundary
		// whose neighbouring leaves became equal is removed by its key, so equal runs merge again.
		Assert.assertTrue( end > 0 );
		Assert.assertEquals(end-1, this.limitAt(end-1));
		if (this.leafAt(end-1).equals(this.leafAt(end))) {
			this.main.removeKeys(end-1,end);
		}
		Assert.assertTrue( start == 0 || this.limitAt(start-1) == start-1 );

		if (start > 0 && this.leafAt(start-1).equals(this.leafAt(start))) {
			this.main.removeKeys(start-1, start);
		}
	}


	/**
	 * Builds one Match per distinct value; a value in main spans from the first leaf holding it to
	 * the last one.
	 */
	public final Collection<Match<T>> getMatches() {
		HashMap<T,Match<T>> matchTable = new HashMap<>();
		ElementIterator<SerialArrayList<T>> main = this.main.iteratorAt(0);

		// prevMark is the first position of the current leaf, and i, the key plus one, is its
		// exclusive end.
		int prevMark = 0;
		while ( main.hasNext() ) {
			int i = main.nextKey()+1;
			SerialArrayList<T> islBlock = main.next();

			for (int j = 0; j < islBlock.size(); j++) {
				T key = islBlock.get(j);

				Match<T> range = matchTable.get(key);

				if (range == null) {
					range = new Match<>();
					matchTable.put(key, range);
					range.value = key;
					// The first leaf holding a value fixes its start; each later leaf holding it
					// moves the end on.
					range.start = prevMark;
				}

				range.end = i;
			}
			prevMark = i;
		}

		if (this.extra != null) {
			ElementIterator<SerialArrayList<T>> extras = this.extra.iteratorAt(0);

			while ( extras.hasNext() ) {
				int pos = extras.nextKey();
				SerialArrayList<T> islBlock = extras.next();

				for (int j = 0; j < islBlock.size(); j++) {
					T key = islBlock.get(j);

					// A point value must not also appear in the main list.
					Assert.assertTrue( matchTable.get(key) == null );

					Match<T> range = new Match<>();
					matchTable.put(key, range);
					range.value = key;
					range.start = pos;
					range.end = pos;
				}
			}
		}

		return matchTable.values();
	}


	/**
	 * Main leaves are searched first, in position order, so a range match is returned before any
	 * point match.
	 */
	@Nullable
	public final Match<T> findFirst( Filter<T> filter ) {
		ElementIterator<SerialArrayList<T>> main = this.main.iteratorAt(0);

		int prevMark = 0;
		while ( main.hasNext() ) {
			int i = main.nextKey()+1;
			SerialArrayList<T> islBlock = main.next();

			for (int j = 0; j < islBlock.size(); j++) {
				T theOne = islBlock.get( j );

				if ( filter.test(theOne) ) {
					// Extend the match over the following leaves that still hold the value.
					while ( main.hasNext() ) {
						int pos = main.nextKey();

						SerialArrayList<T> nextIsl = main.next();

						if ( !nextIsl.contains(theOne) ) {
							break;
						}

						i = pos+1;
					}

					Match<T> ret = new Match<>();
					ret.value = theOne;
					ret.start = prevMark;
					ret.end = i;
					return ret;
				}

			}

			prevMark = i;
		}

		// Reached only when no main value passed the filter; the first passing point value gives a
		// match with start equal to end.
		if (this.extra != null) {
			ElementIterator<SerialArrayList<T>> extras = this.extra.iteratorAt(0);

			while ( extras.hasNext() ) {
				int pos = extras.nextKey();
				SerialArrayList<T> islBlock = extras.next();

				for (int j = 0; j < islBlock.size(); j++) {
					T key = islBlock.get(j);

					if ( filter.test(key) ) {
						Match<T> range = new Match<>();
						range.value = key;
						range.start = pos;
						range.end = pos;

						return range;
					}
				}
			}
		}

		return null;
	}

	/**
	 * The cursor yields the values of the main leaf at index and then those of the point leaf
	 * there, if any.
	 */
	public final ListCursor<T> cursorAt(int index) {
		SerialArrayList<T> leftLeaf = this.leafAt(index);
		if ( this.extra != null && this.extra.ceilingKey(index) == index ) {
			return new Cursor2( leftLeaf, this.extra.ceilingValue(index) );
		} else {
			SerialArrayList<T> rightLeaf = getSentinelLeaf();
			return new Cursor2( leftLeaf, rightLeaf );
		}
	}


	/**
	 * Puts each given leaf into the set at its paired index, the extra pair first when the extra
	 * list exists; each list must be as long as its index list.
	 */
	public final void extractLeaves(List<SerialArrayList<T>> extraLeaves, IntList extraIndexes,
			List<SerialArrayList<T>> mainLeaves, IntList mainIndexes) {
		if ( this.extra != null )
			writeLeaves(this.extra, extraLeaves, extraIndexes);

		writeLeaves( this.main, mainLeaves, mainIndexes );
	}

	private static <T extends Serializable> void writeLeaves( PositionalList<SerialArrayList<T>> list, List<SerialArrayList<T>> extraLeaves, IntList extraIndexes ) {
		for ( int i = 0; i < extraLeaves.size(); i ++ ) {
			SerialArrayList<T> leaf = extraLeaves.get( i );
			int index = extraIndexes.get( i );
			list.put( leaf, index );
		}
	}

	/**
	 * Same as the longer overload but records nothing.
	 */
	public final void copyFrom( RangeSet<T> source, int from, int to, int offset ) {
		copyFrom( source, from, to, offset, null, null, null, null );
	}

	/**
	 * The extra list is copied only when this set has one, and then source.extra is read.
	 */
	public final void copyFrom( RangeSet<T> source, int from, int to, int offset,
			List<SerialArrayList<T>> extraLeaves, IntList extraIndexes,
			List<SerialArrayList<T>> mainLeaves, IntList mainIndexes) {
		if ( this.extra != null ) {
			moveLeaves(source.extra, this.extra, from, to, offset, extraLeaves, extraIndexes );
		}

		moveLeaves( source.main, this.main, from, to, offset, mainLeaves, mainIndexes );
	}

	/**
	 * Puts each leaf of from whose key lies in [sourceStart, sourceEnd) into to at key + offset -
	 * sourceStart; for example key 12 with sourceStart 10 and offset 3 lands at 5. The leaf
	 * objects themselves are put, not copies.
	 */
	private static <T extends Serializable> void moveLeaves( PositionalList<SerialArrayList<T>> from, PositionalList<SerialArrayList<T>> to,
			int sourceStart, int sourceEnd, int offset, List<SerialArrayList<T>> modified, IntList indexes ) {
		ElementIterator<SerialArrayList<T>> iterator = from.iteratorAt( sourceStart );
		while ( iterator.hasNext() ) {
			int index = iterator.nextKey();
			if ( index >= sourceEnd )
				break;

			SerialArrayList<T> leaf = iterator.next();
			int targetIndex = index + offset - sourceStart;
			to.put( leaf, targetIndex );

			// When a modified list is given, each moved leaf and its new key are appended to it,
			// in key order.
			if ( modified != null ) {
				modified.add( leaf );
				indexes.add( targetIndex );
			}
		}
	}

	/**
	 * Saves the leaves of [offset, offset+size) into a Patch and then deletes that range. Point
	 * leaves fill the first leafCount entries and main leaves the rest.
	 */
	public final Patch<T> buildPatch( int offset, int size, Patch<T> patch ) {
		List<SerialArrayList<T>> oldLeaves = null;
		IntList oldIndexes = null;
		int mainStart = 0;

		if ( patch == null ) {
			patch = new Patch<>();
			patch.start = offset;
			patch.length = size;
		} else {
			// A chained patch must start where this range ends, for example a patch at 10 followed
			// by offset 4 and size 6, giving start 4 and length 11; the recorded positions stay
			// valid because applyInsert reopens one gap covering both ranges.
			Assert.assertEquals( patch.start, offset + size );

			patch.start = offset;
			patch.length += size;
			oldLeaves = patch.leaves;
			oldIndexes = patch.indexes;
			mainStart = patch.leafCount;
			patch.leaves = new ArrayList<>();
			patch.indexes = new IntList();
		}

		int end = offset + size;

		if ( this.extra != null ) {
			ElementIterator<SerialArrayList<T>> extraIterator = this.extra.iteratorAt( offset );
			while ( extraIterator.hasNext() ) {
				int index = extraIterator.nextKey();
				if ( index >= end )
					break;

				patch.leaves.add( extraIterator.next() );
				patch.indexes.add( index );
			}

			// When chaining, the older point leaves go after the new ones and the older main
			// leaves after the new main leaves, so both groups stay in position order.
			if ( oldLeaves != null ) {
				for ( int i = 0; i < mainStart; i++ ) {
					patch.leaves.add( oldLeaves.get( i ) );
					patch.indexes.add( oldIndexes.get( i ) );
				}
			} else {
				// deleteRange merges the point leaf at start into any point leaf it then finds at
				// start, so a copy of the leaf at end is kept for applyInsert to restore.
				int extraEnd = this.extra.ceilingKey( end );
				if ( extraEnd == end ) {
					SerialArrayList<T> leaf = this.extra.ceilingValue( end );
					patch.leaves.add( leaf.copy() );
					patch.indexes.add( end );
				}
			}
			patch.leafCount = patch.leaves.size();
		}

		ElementIterator<SerialArrayList<T>> mainIterator = this.main.iteratorAt( offset );
		while ( mainIterator.hasNext() ) {
			int index = mainIterator.nextKey();
			if ( index >= end )
				break;

			patch.leaves.add( mainIterator.next() );
			patch.indexes.add( index );
		}

		if ( oldLeaves != null ) {
			for ( int i = mainStart; i < oldLeaves.size(); i ++ ) {
				patch.leaves.add( oldLeaves.get( i ) );
				patch.indexes.add( oldIndexes.get( i ) );
			}
		}

		deleteRange( offset, size );

		return patch;
	}

	/**
	 * Removes the positions [start, start+length) from both lists, keeping the leaf boundaries
	 * next to the deleted range consistent.
	 */
	public final void deleteRange(int start, int length) {
		this.modCount++;
		int end = length + start;
		boolean nomark = true;

		if (start > 0 ) {
			int limit = limitAt(start);

			// The leaf covering start ends inside the deleted range, so its key would be lost.
			if (limit < end) {
				if (limitAt(start-1) == limit) {
					SerialArrayList<T> fromLeaf = this.leafAt(limit);
					// start-1 shared that leaf, so the leaf is also keyed at start-1 to keep
					// covering the positions before the range.
					this.main.put(fromLeaf, start-1);

					if (limitAt(limit+1) >= end)
						nomark = false;
				}

				// With a boundary at start-1, the leaf before the range and the leaf after it are
				// merged if they are equal.
				if (nomark) {
					Assert.assertEquals(this.limitAt(start-1), start-1);
					if (this.leafAt(start-1).equals(this.leafAt(end))) {
						this.main.removeKeys(start-1,start);
					}
				}
			}
		}

			this.main.delete(start, end);

		if (this.extra != null) {
			SerialArrayList<T> oldLeaf = null;
			// A point value at start is kept through the deletion and merged into any point leaf
			// found at start afterwards.
			if ( this.extra.ceilingKey(start) == start ) {
				oldLeaf = this.extra.ceilingValue( start );
			}

			this.extra.delete(start, end);

			if (oldLeaf != null) {
				if ( this.extra.ceilingKey(start) == start ) {
					SerialArrayList<T> next = this.extra.ceilingValue(start);
					for ( int i = 0, n = oldLeaf.size(); i < n; i ++ ) {
						next.add( oldLeaf.get( i ) );
					}
				} else {
					this.extra.put( oldLeaf.copy(), start );
				}
			}
		}
	}

	public final void insertGap(int index, int length) {


		this.modCount++;
		this.main.insertGap(index, length);

		// Without coalescing, the inserted positions are given explicit values instead of taking
		// those of a neighbouring leaf.
		if ( !this.coalesce ) {
			if ( index == 0 ) {
				if (!this.leafAt(0).isEmpty()) {
					// At position 0, the new positions 0 to length-1 get an empty leaf so they
					// hold none of the values that follow.
					this.main.put( new SerialArrayList<T>(), length-1 );
				}
			} else {
				int limit = limitAt(index-1);
				// Only acts when there is a leaf boundary at index-1.
				if (limit < index) {
					SerialArrayList<T> segment = this.leafAt( index-1 );
					SerialArrayList<T> prevSegment = this.leafAt( index );

					// The gap gets the values held by both sides: the left leaf when the right
					// leaf holds all of it, whose old key is then removed, or otherwise the
					// intersection of the two. Nothing is put when the left leaf already holds the
					// right one.
					if ( !segment.containsAll(prevSegment) ) {
						if ( prevSegment.containsAll(segment) ) {
							this.main.removeKeys( index-1, index );
						} else {
							segment = segment.intersect(prevSegment);

						}

						this.main.put(segment, index + length - 1);
					}
				}
			}
		}

		if ( this.extra != null ) {
			this.extra.insertGap(index+1, length);
		}
	}


	/**
	 * Returns how many positions from index have the same leaves, or -1 when nothing lies at or
	 * after index. With points, a point at index gives 1; otherwise the run stops at the nearer of
	 * the main leaf's end and the next point. For example, main key 9, next point 6 and index 4
	 * give min(10, 6) - 4 = 2.
	 */
	public final int countRun( int index ) {
		int extraLimit;
		if (this.extra == null) {
			int limit = this.main.ceilingKey(index);
			if (limit < 0) return -1;
			else return (limit - index + 1);
		} else {
			extraLimit = this.extra.ceilingKey(index);
			if (extraLimit == index) return 1;

			int limit = this.main.ceilingKey(index);
			if (limit >= 0) {
				limit++;
				if (extraLimit < 0) return (limit - index);
				else return Math.min(extraLimit, limit) - index;
			} else {
				if (extraLimit < 0) return -1;
				else return extraLimit - index;
			}
		}
	}


	/**
	 * Iterates from position 0 with no upper bound other than Integer.MAX_VALUE.
	 */
	public final IntIterator<T> iterator() {
		return new PositionIterator( 0, Integer.MAX_VALUE );
	}

	public final IntIterator<T> rangeIterator( int start, int end ) {
		return new PositionIterator( start, end );
	}



	public final boolean isEmpty() {
		return this.main.isEmpty() && (this.extra == null || this.extra.isEmpty());
	}




	/**
	 * A reversible range edit: redo applies setRange and undo applies clearRange, and each then
	 * reports the change to the listener, if one was given.
	 */
	public class Edit extends Operation
	{
		protected TextModel2 listener;

		protected int start;

		protected int end;

		protected T value;

		protected Edit() {
		}

		@Override
		public final void release() {
			this.value = null;
		}

		@Override
		public void redo() {
			RangeSet.this.setRange( this.start, this.end, this.value );

			this.notifyListener();
		}

		@Override
		public void undo() {
			RangeSet.this.clearRange( this.start, this.end, this.value );

			this.notifyListener();
		}

		/**
		 * A point edit reports a length of 1, so the listener never receives a zero length.
		 */
		private void notifyListener() {
			TextModel2 listener = this.listener;
			if ( listener != null ) {
				int s = this.start;
				int e = this.end;
				if ( s == e ) {
					listener.notifyModified( s, 1 );
				} else {
					listener.notifyModified( s, e-s );
				}
			}
		}
	}


	/**
	 * Swaps redo and undo, so applying it removes the value's span.
	 */
	public final class ReversedEdit extends Edit {
		public ReversedEdit() {
			super();
		}

		@Override
		public void redo() {
			super.undo();
		}

		@Override
		public void undo() {
			super.redo();
		}
	}


	/**
	 * Walks the values of firstLeaf and then lastLeaf; currentLeaf and index give the place of the
	 * next value.
	 */
	class Cursor2 extends BaseIterator implements ListCursor<T> {
		protected int index;
		protected SerialArrayList<T> firstLeaf;
		protected SerialArrayList<T> lastLeaf;
		protected SerialArrayList<T> currentLeaf;

		public Cursor2( SerialArrayList<T> a, SerialArrayList<T> b ) {
			this.firstLeaf = a;
			this.lastLeaf = b;

			if ( this.firstLeaf.isEmpty() ) {
				this.currentLeaf = this.lastLeaf;
			} else {
				this.currentLeaf = this.firstLeaf;
			}
		}

		@Override
		protected final int currentModCount() {
			return RangeSet.this.modCount;
		}

		@Override
		public boolean hasNext() {
			checkModification();

			return this.index < this.currentLeaf.size();
		}


		public T nextValue() throws NoSuchElementException {
			checkModification();
			if ( this.index >= this.currentLeaf.size() )
				throw new NoSuchElementException();

			T ret = this.currentLeaf.get( this.index );

			this.index++;

			// Moves to lastLeaf as soon as firstLeaf is used up, so hasNext only has to check the
			// current leaf.
			if ( this.currentLeaf == this.firstLeaf && this.index == this.firstLeaf.size() ) {
				this.currentLeaf = this.lastLeaf;
				this.index = 0;
			}

			return ret;
		}


		@Override
		public boolean hasPrevious() {
			checkModification();

			// Going back from the start of lastLeaf is still possible when firstLeaf has values.
			return this.index > 0 || (this.currentLeaf == this.lastLeaf && !this.firstLeaf.isEmpty());
		}

		@Override
		public int nextIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public int previousIndex() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object previous() {
			checkModification();
			int i = this.index;

			// At index 0 on lastLeaf, the cursor moves to the end of a non-empty firstLeaf.
			if ( i <= 0 ) {
				if ( this.currentLeaf == this.lastLeaf && !this.firstLeaf.isEmpty() ) {
					this.currentLeaf = this.firstLeaf;
					i = this.currentLeaf.size();
				} else {
					throw new NoSuchElementException();
				}
			}

			this.index = i-1;
			return this.currentLeaf.get( i-1 );
		}

		@Override
		public void set(Object o) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void add(Object o) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public T next() {
			return nextValue();
		}
	}

	/**
	 * Steps through positions run by run, skipping each stretch where countRun says nothing
	 * changes, and yields a MergeCursor for the first position of each run.
	 */
	final class PositionIterator extends BaseIterator implements IntIterator {
		private int position;
		private final int end;


		public PositionIterator( int start, int end ) {
			Assert.assertTrue(start >= 0);
			Assert.assertTrue(end >= start);

			this.position = start;
			this.end = end;
		}

		@Override
		protected final int currentModCount() {
			return RangeSet.this.modCount;
		}

		@Override
		public final boolean hasNext() {
			checkModification();

			return this.position < this.end;
		}



		@Override
		public final LookaheadIterator<T> next() {
			checkModification();
			if ( !this.hasNext() ) throw new NoSuchElementException();

			final SerialArrayList<T> rightLeaf = leafAt(this.position);
			// Position 0 has no left neighbour, so the shared empty leaf stands in for it.
			final SerialArrayList<T> leftLeaf = this.position > 0 ? leafAt(this.position-1) : RangeSet.<T>getEmptyLeaf();
			SerialArrayList<T> sentinelLeaf;
			if ( extra != null && extra.ceilingKey( this.position ) == this.position ) {
				sentinelLeaf = extra.ceilingValue( this.position );
			} else {
				sentinelLeaf = getSentinelLeaf();
			}

			// A negative count means nothing lies beyond, so the iteration ends.
			int count = countRun( this.position );
			if ( count < 0 ) {
				this.position = this.end;
			} else {
				this.position += count;
			}

			return new MergeCursor( leftLeaf, rightLeaf, sentinelLeaf );
		}

		@Override
		public final int currentPosition() throws NoSuchElementException {
			checkModification();
			if ( !this.hasNext() ) throw new NoSuchElementException();

			return this.position;
		}


		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Merges three leaves: pending holds the previous position's values, first the current
	 * position's values, and last its point values. It first yields the pending values missing
	 * from first, and then the first and last leaves. For example, pending {A,B}, first {B,C} and
	 * last {P} yield A, which ends, then B, C, which starts, and P, which both starts and ends.
	 */
	final class MergeCursor extends Cursor2 implements LookaheadIterator<T> {

		@Nullable private SerialArrayList<T> pending;

		public MergeCursor(SerialArrayList<T> pending, SerialArrayList<T> first, SerialArrayList<T> last ) {
			super( first, last );
			this.pending = null;

			// When pending is the same leaf as first, there is no boundary, so pending stays null
			// and no value is reported as ending.
			if ( pending != first ) {
				this.pending = pending;

				int i = 0;
				i = this.advanceIndex( i );

				if ( i < pending.size() ) {
					this.currentLeaf = pending;
					this.index = i;
				}
			}
		}

		// Skips pending values that continue into the first leaf.
		private int advanceIndex( int i ) {
			int j = i;
			Assert.assertNotNull( this.pending );
			while ( j < this.pending.size() ) {
				if ( !this.firstLeaf.contains( this.pending.get(j) ) )
					break;

				j++;
			}

			return j;
		}




		/**
		 * Describes the value that nextValue will return next.
		 */
		@Override
		public final boolean isStart() {
			checkModification();
			if ( this.index >= this.currentLeaf.size() ) throw new NoSuchElementException();

			if ( this.currentLeaf == this.firstLeaf ) {
				T context = this.firstLeaf.get( this.index );

				// A value on first starts here only when pending exists and lacks it.
				return null != this.pending && !this.pending.contains(context);
			}

			return this.currentLeaf == this.lastLeaf;
		}

		@Override
		public final boolean isEnd() {
			checkModification();
			if ( this.index >= this.currentLeaf.size() ) throw new NoSuchElementException();

			// True for values on pending, which stop before this position, and for point values on
			// last.
			return this.currentLeaf != this.firstLeaf;
		}


		@Override
		public final T nextValue() {
			T ret = super.nextValue();
			// After each pending value, skips those also present in first; once pending is used
			// up, moves on to first, or to last when first is empty.
			if ( this.currentLeaf == this.pending ) {
				this.index = this.advanceIndex( this.index );
				if ( this.index == this.pending.size() ) {
					this.currentLeaf = this.firstLeaf.isEmpty() ? this.lastLeaf : this.firstLeaf;
					this.index = 0;
				}
			}
			return ret;
		}

	}

	/**
	 * Saved leaves for reinserting a range: indexes pairs with leaves, the first leafCount entries
	 * are point leaves, and start and length give the deleted range.
	 */
	public static final class Patch<T extends Serializable> implements Serializable {
		int leafCount;
		int length;
		int start;

		IntList indexes;
		List<SerialArrayList<T>> leaves;

		private Patch() {
			this.indexes = new IntList();
			this.leaves = new ArrayList<>();
		}

		/**
		 * Deletes the range again, for example after applyInsert.
		 */
		public final void applyDelete( RangeSet<T> set ) {
			set.deleteRange( this.start, this.length );
		}

		/**
		 * Reopens the gap and puts every saved leaf back at its recorded position.
		 */
		public final void applyInsert( RangeSet<T> set ) {
			int i = 0;
			if ( set.extra != null ) {
				// Removes the point leaf at start, into which deleteRange merged the saved point
				// values, before the saved leaves are put back.
				set.extra.removeKeys( this.start, this.start + 1 );
				set.extra.insertGap( this.start, this.length );
				for ( ; i < this.leafCount; i ++ )
					set.extra.put( this.leaves.get( i ), this.indexes.get( i ) );
			} else {
				Assert.assertEquals( 0, this.leafCount );
			}

			set.main.insertGap( this.start, this.length );
			for ( i = this.leafCount; i < this.leaves.size(); i ++ )
				set.main.put( this.leaves.get( i ), this.indexes.get( i ) );

			// Adjusts the boundary before the restored range: a leaf spanning start-1 and start is
			// split at start-1, and the key at start-1 is dropped when its leaf equals the first
			// restored main leaf.
			if ( this.start > 0 && this.leafCount < this.leaves.size() ) {
				int prevLimit = set.main.ceilingKey( this.start - 1 );
				if ( prevLimit >= this.start ) {
					SerialArrayList<T> modList = set.leafAt( this.start+this.length );
					set.main.put( modList.copy(), this.start-1 );
				}

				if ( set.main.ceilingValue(this.start-1).equals(this.leaves.get( this.leafCount )) ) {
					set.main.removeKeys( this.start-1, this.start );
				}
			}
		}

		/**
		 * Empties the saved leaves but keeps start, length and leafCount.
		 */
		public final void clear() {
			this.indexes.clear();
			this.leaves.clear();
		}
	}
}
