/*
 * Supplies the default line properties for shapes, keyed by ids 1801 to 1814, and registers the
 * class with TypeRegistry under 1800. A static map ties each id to the Property class it accepts,
 * and matchesType uses that map to check values. DEFAULT_INSTANCE is filled with a default for
 * every mapped id and wrapped in DEFAULT_WRAPPER.
 */
package com.lanrobex.ooxml;

import android.util.SparseArray;

public class ShapeDefaults extends CellProperties3 {
	/**
	 * Overrides isSpecial to return true, which makes matchesType reject every value for this
	 * instance.
	 */
	public static final ShapeDefaults ENABLED_INSTANCE = new ShapeDefaults() {
		@Override
		public final boolean isSpecial() {
			return true;
		}
	};

	public static final ShapeDefaults DEFAULT_INSTANCE;

	public static final PropertyContext DEFAULT_WRAPPER;

	static {
		// Must run before the later static block that writes defaults into this instance; static
		// blocks run in source order.
		DEFAULT_INSTANCE = new ShapeDefaults();
		DEFAULT_WRAPPER = new PropertyContext(DEFAULT_INSTANCE);
		TypeRegistry.getInstance().register(ShapeDefaults.class, 1800);
	}

	private final static SparseArray<Class<? extends Property>> classesById;

	static {
		classesById = new SparseArray<Class<? extends Property>>();
		// SparseArray.append is built for ascending keys but falls back to put when a key is
		// smaller, so the out-of-order 1806 and 1809 still land correctly.
		classesById.append(1801, LengthValue.class);
		classesById.append(1802, AxisSpec.class);
		classesById.append(1803, DashSpec.class);
		classesById.append(1804, Fill3.class);
		classesById.append(1805, AxisSpec.class);
		classesById.append(1807, AxisSpec.class);
		classesById.append(1806, AxisSpec.class);
		classesById.append(1808, AxisSpec.class);
		classesById.append(1810, AxisSpec.class);
		classesById.append(1809, AxisSpec.class);
		classesById.append(1811, AxisSpec.class);
		classesById.append(1812, IntValue3.class);
		classesById.append(1813, AxisSpec.class);
		classesById.append(1814, AxisSpec.class);
		// Unit 2 is the code that LengthValue.toString labels EMUS.
		DEFAULT_INSTANCE.put(1801, LengthValue.of(2, 9525));
		DEFAULT_INSTANCE.put(1802, AxisSpec.of(LineMode.SINGLE_LINE));
		DEFAULT_INSTANCE.put(1803, DashSpec.DEFAULT);
		DEFAULT_INSTANCE.put(1804, Fill3.NoFill.getInstance());
		DEFAULT_INSTANCE.put(1805,
				AxisSpec.of(StrokeConstants.ArrowType.NONE));
		DEFAULT_INSTANCE.put(1806,
				AxisSpec.of(StrokeConstants.ArrowWidth.Small));
		DEFAULT_INSTANCE.put(1807,
				AxisSpec.of(StrokeConstants.ArrowLength.Small));
		DEFAULT_INSTANCE.put(1808,
				AxisSpec.of(StrokeConstants.ArrowType.NONE));
		DEFAULT_INSTANCE.put(1809,
				AxisSpec.of(StrokeConstants.ArrowWidth.Small));
		DEFAULT_INSTANCE.put(1810,
				AxisSpec.of(StrokeConstants.ArrowLength.Small));
		DEFAULT_INSTANCE.put(1811, AxisSpec.of(LineStyles.JoinType.Round));
		DEFAULT_INSTANCE.put(1812, IntValue3.of(0));
		DEFAULT_INSTANCE.put(1813,
				AxisSpec.of(LineStyles.CapType.Flat));
		DEFAULT_INSTANCE.put(1814,
				AxisSpec.of(StrokeConstants.PenAlignment.CENTER));
	}

	@Override
	public final boolean matchesType(int id, Property property) {
		Class<? extends Property> expected = classesById.get(id);
		return !this.isSpecial() && expected != null
				&& expected.isInstance(property);
	}

	public boolean isSpecial() {
		return false;
	}
}
