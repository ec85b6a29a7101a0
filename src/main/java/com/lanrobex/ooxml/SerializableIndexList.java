/*
 * Keeps items in order and finds them by a string key that subclasses derive through keyOf; the
 * key-to-index map is built on the first lookup. addUnique returns the existing index for a known
 * key instead of adding a duplicate. Only the item list is serialized, and the map is rebuilt
 * lazily when next needed.
 */
package com.lanrobex.ooxml;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import junit.framework.Assert;

public abstract class SerializableIndexList<T extends Serializable> implements Externalizable {

	protected ArrayList<T> items;
	protected HashMap<String, Integer> keyIndex;

	public SerializableIndexList(){
		items = new ArrayList<T>();
	}
	
	@SuppressWarnings("unchecked")
	public SerializableIndexList(SerializableIndexList<T> sheets, boolean[] visibility) {
		// Hidden entries become null slots, so visible items keep their indexes; the visibility
		// array must have the same length as the list.
		items = (ArrayList<T>) sheets.items.clone();

		int count = visibility.length;
		Assert.assertEquals(count, items.size());
		for (int i = 0; i < count; i++) {
			if(!visibility[i]){
				items.set(i, null);
			}
		}
	}

	// lazily maps each item's key to its index
	private void buildIndex(){
		if(keyIndex == null){
			keyIndex = new HashMap<String, Integer>();
			int index, count = items.size();
			for (index = 0; index < count; index++) {
				T shared = items.get(index); 
				// Null slots are skipped, and if two items share a key, the later index wins.
				String key = shared == null ? null : keyOf(shared);
				if(key != null){
					keyIndex.put(key, index);
				}
			}	
		}
	}

	protected final int addUnique(@Nonnull T item) {
		Preconditions.checkNotNull(item);
		buildIndex();
		String key = keyOf(item);
		// Example: with items a and b, an item with b's key returns 1 and nothing is added; an
		// item with a new key is appended and returns 2.
		if(keyIndex.containsKey(key)){
			Integer index = keyIndex.get(key);
			if(index == null){
				throw new IllegalStateException();
			}
			return index;
		}else{
			items.add(item);
			int index = items.size() - 1;
			keyIndex.put(key, index);
			return index;
		}
	}

	protected final int indexOfKey(String key){
		buildIndex();
		Integer index = keyIndex.get(key);
		return index == null ? -1 : index;
	}

	@Nullable
	protected final T getItem(int index){
		return index < 0 || index >= items.size() ? null : Preconditions.checkNotNull(items.get(index)); 
	}
	
	public final int size(){
		return items.size();
	}

	public final void truncate(int newCount) {
		// Removes items from the end and drops each removed key from the map when the map has been
		// built.
		while(items.size() > newCount && !items.isEmpty()){
			int index = items.size() - 1;
			T shared = items.get(index); 
			if(shared != null && keyIndex != null){
				String key = keyOf(shared);
				keyIndex.remove(key);
			}
			items.remove(index);
		}
	}
	
	protected abstract String keyOf(@Nonnull T item);

	@SuppressWarnings("unchecked")
	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		items = (ArrayList<T>) input.readObject();	
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		output.writeObject(items);
	}

}
