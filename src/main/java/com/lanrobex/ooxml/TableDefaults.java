/*
 * Supplies table defaults under ids 804 to 813 and registers the class as 800. Each id holds a
 * ColorWrapper built from TextDefaults.INSTANCE, and matchesType accepts only ColorWrapper values
 * for those ids.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;

public final class TableDefaults extends CellProperties3 {
	public static final TableDefaults INSTANCE;
	public static final ListLevelResolver INSTANCE_WRAPPER;
	private static final SparseArray<Class<? extends Property>> classesById;

	static {
		// set up object
		INSTANCE = new TableDefaults();
		// The instance initializer runs after the ListLevelResolver constructor and clears its
		// parent field, so this wrapper has no parent.
		INSTANCE_WRAPPER = new ListLevelResolver(INSTANCE) {
			{
				super.parent = null;
			}
		};

		// register
		TypeRegistry.getInstance().register(TableDefaults.class, 800);
	}

	static {
		classesById = new SparseArray<Class<? extends Property>>();
		classesById.append(804, ColorWrapper.class);
	}

	public static final int[] TABLE_IDS = { 805, 806, 807, 808, 809, 810, 811,
			812, 813 };
	static {
		for (int id : TABLE_IDS) {
			classesById.append(id, ColorWrapper.class);
		}
	}

	static {
		// Reading TextDefaults.INSTANCE first runs that class's initialization if it has not run
		// yet.
		INSTANCE.put(804, ColorWrapper.of(TextDefaults.INSTANCE));
		for (int id : TABLE_IDS) {
			INSTANCE.put(id, ColorWrapper.of(TextDefaults.INSTANCE));
		}
	}

	@Override
	public final boolean matchesType(int id, Property property) {
		Class<? extends Property> expected = classesById.get(id);
		return expected != null && expected.isInstance(property);
	}
}
