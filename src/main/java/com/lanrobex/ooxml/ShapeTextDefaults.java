/*
 * Supplies default text-body properties for shapes under ids 1901 to 1921 and registers the class
 * with TypeRegistry as 1900. Three static blocks run in order: the first builds INSTANCE and its
 * PropertyReader2 wrapper, the second maps each id to the Property class it accepts, and the third
 * fills INSTANCE with one default per id. matchesType checks a value against that map, so it
 * refuses an unmapped id or a value of another class.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;

public class ShapeTextDefaults extends CellProperties3  {
	public static final ShapeTextDefaults INSTANCE;

	public static final PropertyReader2 WRAPPER;
	static {
		INSTANCE = new ShapeTextDefaults();
		WRAPPER = new PropertyReader2(INSTANCE);
		TypeRegistry.getInstance().register(ShapeTextDefaults.class, 1900);
	}

	private final static SparseArray<Class<? extends Property>> idToClass;
	static {
		idToClass = new SparseArray<Class<? extends Property>>();
		idToClass.append(1901, Dimension.class);
		idToClass.append(1902, BooleanFlag.class);
		idToClass.append(1903, AxisSpec.class);
		idToClass.append(1904, AxisSpec.class);
		idToClass.append(1905, AxisSpec.class);
		idToClass.append(1906, BooleanFlag.class);
		idToClass.append(1907, LengthValue.class);
		idToClass.append(1908, LengthValue.class);
		idToClass.append(1909, LengthValue.class);
		idToClass.append(1910, LengthValue.class);
		idToClass.append(1911, IntProperty.class);
		idToClass.append(1912, LengthValue.class);
		idToClass.append(1913, BooleanFlag.class);
		idToClass.append(1914, BooleanFlag.class);
		idToClass.append(1915, AxisSpec.class);
		idToClass.append(1916, BooleanFlag.class);
		idToClass.append(1917, BooleanFlag.class);
		idToClass.append(1918, BooleanFlag.class);
		idToClass.append(1919, AxisSpec.class);
		idToClass.append(1920, IntValue3.class);
		idToClass.append(1921, IntValue3.class);
	}

	static {
		// INSTANCE already exists here because the first static block ran earlier.
		INSTANCE.put(1901, Dimension.ZERO);
		INSTANCE.put(1902, BooleanFlag.FALSE);
		INSTANCE.put(1903, AxisSpec.of(LayoutEnums.Overflow.Overflow));
		INSTANCE.put(1904, AxisSpec.of(LayoutEnums.Overflow.Overflow));
		INSTANCE.put(1905, AxisSpec.of(LayoutEnums.TextDirection.Horizontal));
		INSTANCE.put(1906, BooleanFlag.TRUE);
		// With unit 2, each non-zero value produces a new LengthValue, unlike 1912 below, which
		// receives the shared LengthValue.ZERO.
		INSTANCE.put(1907, LengthValue.of(/*emu*/2, 91440));
		INSTANCE.put(1908, LengthValue.of(/*emu*/2, 45720));
		INSTANCE.put(1909, LengthValue.of(/*emu*/2, 91440));
		INSTANCE.put(1910, LengthValue.of(/*emu*/2, 45720));
		INSTANCE.put(1911, IntProperty.of(1));
		INSTANCE.put(1912, LengthValue.of(/*emu*/2, 0));
		INSTANCE.put(1913, BooleanFlag.FALSE);
		INSTANCE.put(1914, BooleanFlag.FALSE);
		INSTANCE.put(1915, AxisSpec.of(LayoutEnums.TextAnchor.TOP_LEFT));
		INSTANCE.put(1916, BooleanFlag.FALSE);
		INSTANCE.put(1917, BooleanFlag.FALSE);
		INSTANCE.put(1918, BooleanFlag.FALSE);
		INSTANCE.put(1919, AxisSpec.of(LayoutEnums.AutoFit.ShapeFix));
		// Both ids share the single HUNDRED_THOUSAND object, so reference comparisons of these
		// defaults see one value.
		INSTANCE.put(1920, IntValue3.HUNDRED_THOUSAND);
		INSTANCE.put(1921, IntValue3.HUNDRED_THOUSAND);
	}

	@Override
	public final boolean matchesType(int id, Property property) {
		Class<? extends Property> clazz = idToClass.get(id);
		// SparseArray.get gives null for an id that was never appended, which makes the result
		// false.
		return clazz != null && clazz.isInstance(property);
	}
}
