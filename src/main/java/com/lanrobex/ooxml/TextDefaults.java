/*
 * Supplies default text properties under ids 201 to 221 and registers the class with TypeRegistry
 * as 200. The second static block maps each id to the Property class it accepts, and the third
 * stores one default per id in INSTANCE. matchesType looks the id up in that map and checks the
 * value's class.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;

import java.util.ArrayList;

public class TextDefaults extends CellProperties3  {
	public static final TextDefaults INSTANCE;
	
	private static final SparseArray<Class<? extends Property>> idToClass;
	
	static {
		// set up object
		INSTANCE = new TextDefaults();
		
		// register
		TypeRegistry.getInstance().register(TextDefaults.class, 200);
	}
	
	static {
		idToClass = new SparseArray<Class<? extends Property>>();
		idToClass.append(201, LengthValue.class);
		idToClass.append(202, LengthValue.class);
		idToClass.append(203, IntProperty.class);
		idToClass.append(204, LengthValue.class);
		idToClass.append(205, AxisSpec.class);
		idToClass.append(206, LengthValue.class);
		idToClass.append(207, BooleanFlag.class);
		idToClass.append(208, BooleanFlag.class);
		idToClass.append(209, AxisSpec.class);
		idToClass.append(210, BooleanFlag.class);
		idToClass.append(211, BooleanFlag.class);
		idToClass.append(212, LengthValue.class);
		idToClass.append(213, LengthValue.class);
		idToClass.append(214, LengthValue.class);
		idToClass.append(215, Color2.class);
		idToClass.append(216, LengthValue.class);
		idToClass.append(217, ColorWrapper.class);
		idToClass.append(218, Bullet.class);
		idToClass.append(219, ListValue.class);
		idToClass.append(220, ColorWrapper.class);
		idToClass.append(221, ColorWrapper.class);
	}
	
	static {
		// LengthValue.of(2, 0) returns the shared ZERO, so 201, 202 and 204 hold the same object.
		INSTANCE.put(201, LengthValue.of(2, 0));
		INSTANCE.put(202, LengthValue.of(2, 0));
		INSTANCE.put(203, IntProperty.DEFAULT);
		INSTANCE.put(204,LengthValue.of(2, 0));
		INSTANCE.put(205, AxisSpec.of(AlignmentEnums.Alignment.Left));
		// Takes its magnitude of 376300 from getDefaultWidth and stores it in unit 2.
		INSTANCE.put(206, LengthValue.of(2, getDefaultWidth()));
		INSTANCE.put(207, BooleanFlag.FALSE);
		INSTANCE.put(208, BooleanFlag.TRUE);
		INSTANCE.put(209, AxisSpec.of(AlignmentEnums.Vertical.Automatic));
		INSTANCE.put(210, BooleanFlag.TRUE);
		INSTANCE.put(211, BooleanFlag.FALSE);
		// Unit 1 is the code that LengthValue.toString labels PROMILS; unit 3, used on the next
		// two lines, is labelled Point.
		INSTANCE.put(212, LengthValue.of(1, 100000));
		INSTANCE.put(213, LengthValue.of(3,0));
		INSTANCE.put(214, LengthValue.of(3,0));
		INSTANCE.put(215, Color2.schemeColorOf(LayoutContext.SchemeColor.TextColor));
		// AUTO has unit 4, so getUnit and getValue on this default fail their check, and callers
		// must use isAuto instead.
		INSTANCE.put(216, LengthValue.AUTO);
		INSTANCE.put(217, new ColorWrapper(Font.DEFAULT));
		INSTANCE.put(218, Bullet.NoneValue.getInstance());
		// The default starts from a new, empty list of Tab2.
		INSTANCE.put(219, new ListValue(new ArrayList<Tab2>()));
		INSTANCE.put(220, Property.EMPTY);
		INSTANCE.put(221, Property.EMPTY);
	}
	
	@Override
	public final boolean matchesType(int id, Property property) {
		Class<? extends Property> clazz = idToClass.get(id);
		return clazz != null && clazz.isInstance(property);
	}

	public static final int getDefaultWidth() {
		return 376300;
	}
}
