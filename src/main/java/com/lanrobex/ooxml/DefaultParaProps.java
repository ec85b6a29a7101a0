/*
 * Defines a paragraph property set type and one shared DEFAULT instance, seeded in a static block
 * with zero, false, automatic colour or default border values under numeric keys; toPropertyMap
 * copies any instance into a new PropertyMap.
 */
package com.lanrobex.ooxml;

public class DefaultParaProps extends PropertySet2 {
	public static int defaultWidth = 720;
	public static int defaultHeight = 720;
	public static int defaultSpacing = 360;
	static {
		// Static blocks run in textual order, so the class is registered before DEFAULT is
		// constructed below.
		ConstantNames.registerClass(DefaultParaProps.class);
	}

	public static final DefaultParaProps DEFAULT = new DefaultParaProps();

	static {
		DEFAULT.put(200, IntValue2.ZERO);
		DEFAULT.put(201, IntValue2.ZERO);
		DEFAULT.put(202, IntValue2.ZERO);
		DEFAULT.put(208, IntValue2.of(0));
		DEFAULT.put(203, IntValue2.ZERO);
		DEFAULT.put(204, IntValue2.ZERO);
		DEFAULT.put(205, IntValue2.of(0));
		// Key 206 is the only entry seeded with a non-zero int.
		DEFAULT.put(206, IntValue2.of(240));
		DEFAULT.put(207, BooleanValue2.FALSE_INSTANCE);
		DEFAULT.put(211, Color5.AUTO);
		DEFAULT.put(212, Color5.AUTO);
		DEFAULT.put(213, IntValue2.of(0));
		DEFAULT.put(214, BorderValue.DEFAULT_BORDER);
		DEFAULT.put(215, BorderValue.DEFAULT_BORDER);
		DEFAULT.put(216, BorderValue.DEFAULT_BORDER);
		DEFAULT.put(217, BorderValue.DEFAULT_BORDER);
		DEFAULT.put(218, BorderValue.DEFAULT_BORDER);
		DEFAULT.put(219, BorderValue.DEFAULT_BORDER);
		DEFAULT.put(220, BooleanValue2.FALSE_INSTANCE);
	}

	/** Copies these properties into a new map. */
	public PropertyMap toPropertyMap() {
		PropertyMap map = new PropertyMap();
		copyTo(map);
		return map;
	}
}
