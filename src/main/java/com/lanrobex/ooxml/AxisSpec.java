package com.lanrobex.ooxml;

import com.lanrobex.ooxml.LineStyles.Alignment;

/** A property holding one enum value (bar direction, grouping, label position, ...). */
public class AxisSpec<T> implements Property {
	private final T value;

	protected AxisSpec(T value) {
		this.value = value;
	}

	public static <T> AxisSpec<T> of(T value) {
		return new AxisSpec<T>(value);
	}

	public static AxisSpec<?> fromAlignment(AlignmentEnums.Alignment alignment) {
		return of(alignment);
	}

	public static AxisSpec<?> fromVertical(AlignmentEnums.Vertical alignment) {
		return of(alignment);
	}

	public T getValue() {
		return value;
	}

	public T getState() {
		return value;
	}

	public T get() {
		return value;
	}

	@Override
	public boolean isEqualTo(Property other) {
		return other instanceof AxisSpec && java.util.Objects.equals(value, ((AxisSpec<?>) other).value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
