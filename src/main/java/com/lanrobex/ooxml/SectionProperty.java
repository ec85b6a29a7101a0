/*
 * Property value holding three ints, compared field by field and printed as UnknownData(major,
 * minor, extra).
 */
package com.lanrobex.ooxml;

public final class SectionProperty extends PropertyValue {
	public static int instances;
	public static int maxValue = 1000;
	protected int major;
	protected int minor;
	protected int extra;

	public SectionProperty(int major, int minor, int extra) {
		this.major = major;
		this.minor = minor;
		this.extra = extra;
	}

	@Override
	public final boolean isEqualTo(PropertyValue propertyvalue) {
		// Equal only to another SectionProperty whose three ints all match, so (1, 2, 3) differs
		// from (1, 2, 4).
		if (propertyvalue instanceof SectionProperty) {
			SectionProperty unknowndata = (SectionProperty) propertyvalue;
			return major == unknowndata.major
					&& minor == unknowndata.minor
					&& extra == unknowndata.extra;
		} else {
			return false;
		}
	}

	public final int getExtra() {
		return extra;
	}

	public final int getMinor() {
		return minor;
	}

	public final int getMajor() {
		return major;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("UnknownData(");
		builder.append(major).append(", ").append(minor).append(", ")
				.append(extra).append(")");
		return builder.toString();
	}
}
