package com.lanrobex.ooxml;

import java.io.Serializable;

/**
 * An array of int.
 */
public final class IntList implements Serializable
{
	// the backing store for the vector
	protected int[] data;

	// the number of elements in this vector
	protected int size;

	/**
	 * Creates a new <code>IntList</code> instance.
	 */
	public IntList() {
		this( 10 );
	}
	
	/**
	 * Creates a new <code>IntList</code> instance.
	 * 
	 * @param capacity
	 *            the initial capacity of the vector
	 */
	public IntList( int capacity ) {
		// A negative capacity throws NegativeArraySizeException. Zero is allowed, and the first
		// add then grows the array to one slot.
		this.data = new int[capacity];
	}

	/**
	 * Inserts the value at the end of the list
	 * 
	 * @param val
	 *            an <code>int</code> value
	 */
	public final void add( int val ) {
		int idx = size + 1;
		if ( idx > this.data.length )
		{
			// Grows by half plus one, so 10 slots become 16, then 25.
			int newCap = ( ( this.data.length * 3 ) / 2 ) + 1;
			// Never smaller than the one slot the new value needs.
			newCap = newCap < idx ? idx : newCap;
			int tmp[] = new int[newCap];
			System.arraycopy( this.data, 0, tmp, 0, this.size );
			this.data = tmp;
		}
		this.data[this.size] = val;
		size = idx;
	}

	/** The last value of the list. */
	public final int lastValue() {
		return get(size - 1);
	}

	/**
	 * Empties the list.
	 */
	public final void clear() {
		// Only the count is reset. Old values stay in the array, but get and set no longer reach
		// them.
		size = 0;
	}

	/**
	 * Gets the value at the given offset.
	 * 
	 * @param index
	 *            an <code>int</code> value containing the offset
	 */
	public final int get( int index ) {
		if ( index >= 0 && index < size )
		{
			return this.data[index];
		}
		else
		{
			// An index outside 0 to size-1 throws AssertionError, not IndexOutOfBoundsException.
			throw new AssertionError();
		}
	}

	/** Removes the value at the given offset; the values after it move down one. */
	public final void remove( int index ) {
		System.arraycopy( this.data, index + 1, this.data, index, this.size - index - 1 );
		size--;
	}

	/**
	 * Empties the list.
	 */
	public final void reset() {
		size = 0;
	}

	/**
	 * Sets the value at the given offset.
	 * 
	 * @param index
	 *            an <code>int</code> value containing the offset
	 * @param val
	 *            an <code>int</code> containing the new value
	 * 
	 * @return an <code>int</code> value containing the old value
	 */
	public final int set( int index , int val ) {
		// An out-of-range index changes nothing and returns -1.
		int result = -1;
		if ( index >= 0 && index < size )
		{
			result = this.data[index];
			this.data[index] = val;
		}
		return result;
	}

	/**
	 * Returns the number of elements in the list.
	 * 
	 * @return an <code>int</code> value
	 */
	public final int size() {
		return this.size;
	}

	/**
	 * Returns the data as a string.
	 * 
	 * @return a <code>String</code> containing the contents of the IntList.
	 */
	@Override
	public final String toString() {
		StringBuffer buf = new StringBuffer();
		if ( size > 0 )
		{
			buf.append( "[" );
			for ( int i = 0; i < size; i++ )
			{
				buf.append( this.data[i] );
				// Every value is followed by ", ", the last one included, so two values print as
				// [1, 2, ]. An empty list prints "no CP" instead of brackets.
				buf.append( ", " );
			}
			buf.append( "]" );
		}
		else
		{
			buf.append( "no CP" );
		}
		return buf.toString();
	}
}
