package com.lanrobex.ooxml;

/**
 * A value in a Word property set (keyed by property number). Values are compared with
 * {@link #isEqualTo} and copied with {@link #clone}.
 */
public abstract class PropertyValue implements Cloneable, Property, java.io.Serializable {
	/** Marks a key as set to no value; lookups through getPropertyOrNull report it as absent. */
	public static final PropertyValue NULL = new PropertyValue() {
		@Override
		public boolean isEqualTo(PropertyValue other) {
			return other == this;
		}

		@Override
		public String toString() {
			return "null";
		}

		private Object readResolve() {
			return NULL;
		}
	};

	/** The value that clears a key: the same marker as {@link #NULL}. */
	public static final PropertyValue NONE = NULL;

	public abstract boolean isEqualTo(PropertyValue other);

	/** Whether two values of a field are equal, a null one only to null. */
	protected static boolean isEqual(PropertyValue a, PropertyValue b) {
		return a == null ? b == null : b != null && a.isEqualTo(b);
	}

	/** As a value of the drawing/chart property maps: equal only to an equal PropertyValue. */
	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof PropertyValue && isEqualTo((PropertyValue) other);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public static <E extends Enum<E>> EnumProperty2<E> of(E value) {
		return new EnumProperty2<E>(value);
	}
}
