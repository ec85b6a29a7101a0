package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

public abstract class PlcTable<T> extends PlcBase {
	protected ArrayList<T> items;

	public PlcTable() {
		this.items = new ArrayList<T>();
	}

	public PlcTable(CachedStreamReader reader, int end) throws IOException {
		super(reader, end);
		
		int count = this.lastIndex();
		this.items = new ArrayList<T>(count);
		
		for (int i = 0; i < count; i++) {
			T item = this.readItem(reader); 
			this.items.add(item);
		}
	}
	
	@Override
	public final int write(StreamWriter writer) throws IOException {
		int position = super.write(writer);
		
		for (int i = 0; i < this.lastIndex(); i++) {
			position += this.writeItem(writer, this.items.get(i));
		}

		return position;
	}
	
	public final void add(T item) {
		this.items.add(item);
	}
	
	/** The count of positions less one, as count(): DocWriter takes size() + 1 as the index of the bookmark it adds. */
	public final int size() {
		return this.lastIndex();
	}

	/** Ends the table with the closing position. */
	public final void finish(int cp) {
		this.add(cp);
	}

	public final T entryAt(int index) {
		return this.items.get(index);
	}
	
	public final void set(int index, T property) {
		Assert.assertTrue(index < this.items.size());	// Can only replace, not add
		this.items.set(index, property);
	}
	
	public final T findByKey(int key) {
		int size = this.lastIndex();
		
		for (int i = 0; i < size; i++) {
			int offset = this.entries.get(i);
			
			if (offset == key) {
				return this.items.get(i);
			}
		}
		
		return null;
	}
	
	/** Removes the item at the position cp and the position itself. */
	public final void removeItem(int cp) {
		for (int i = 0; i < this.entries.size(); i++) {
			if (this.entries.get(i) == cp) {
				this.entries.remove(i);
				this.items.remove(i);
				return;
			}
		}
	}
	
	protected abstract int writeItem(StreamWriter writer, T item) throws IOException;
	protected abstract T readItem(CachedStreamReader reader) throws IOException;
}
