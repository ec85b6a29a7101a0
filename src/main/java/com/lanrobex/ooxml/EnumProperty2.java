/*
 * Wraps one enum constant as a PropertyValue; of and the constructor create the wrapper, and copy
 * and clone return a new wrapper around the same constant.
 */
package com.lanrobex.ooxml;

public final class EnumProperty2<E extends Enum<E>> extends PropertyValue {

	protected E value;

	@Override
	public final Object clone() throws CloneNotSupportedException {

		return copy();
	}

	public static <T extends Enum<T>> EnumProperty2<T> of(T obj) {

		return new EnumProperty2<T>(obj);
	}

	public EnumProperty2(E value) {

		this.value = value;
	}

	@Override
	public final boolean isEqualTo(PropertyValue other) {

		if (other instanceof EnumProperty2) {

			// compareTo is 0 only for the identical constant. A constant of another enum type
			// makes Enum.compareTo throw ClassCastException, and a null value here throws
			// NullPointerException.
			return this.value.compareTo((E) ((EnumProperty2) other).value) == 0;
		}

		return false;
	}

	@Override
	public final String toString() {

		return this.value.toString();
	}

	public final E getValue() {

		return this.value;
	}

	public final E getEnumValue() {
		return this.value;
	}

	/**
	 * The constant itself is shared, because enum constants are never duplicated; only the wrapper
	 * is new.
	 */
	public final EnumProperty2<E> copy() throws CloneNotSupportedException {

		return of(this.value);
	}
}
