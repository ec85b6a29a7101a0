package com.lanrobex.ooxml;

/**
 * Character properties of slide and chart text by id (101 to 132: size 104 in hundredths of a
 * point, bold 105, italic 106, fill 107, outline 108, underline 110, underline fill 112, strike 113,
 * caps 116, spacing 117, baseline 119 in thousandths of a percent, latin, east asian, complex and
 * symbol fonts 126 to 129, hyperlinks 130 and 131, highlight 132). DEFAULT holds the value of every
 * id a text reader asks for when no style sets it.
 */
public class CharProps extends CellProperties3 {
	public boolean matchesType(int id, Property property) {
		return id >= 101 && id <= 132 && property != null;
	}
	public static final CharProps DEFAULT = new CharProps();
	public static final SpanPropertiesGetterBase DEFAULT_PROPS = new CharPropsGetter(DEFAULT);
	static {
		DEFAULT.put(101, BooleanFlag.FALSE);
		DEFAULT.put(104, LengthValue.of(3, 1800));
		DEFAULT.put(105, BooleanFlag.FALSE);
		DEFAULT.put(106, BooleanFlag.FALSE);
		DEFAULT.put(107, new Fill3.GradientFill2(Color2.colorReferenceOf(LayoutContext.ColorSlot.TextColor)));
		DEFAULT.put(110, AxisSpec.of(TextDecoration.BorderStyle.NONE));
		DEFAULT.put(112, Fill3.AUTO_FILL);
		DEFAULT.put(113, AxisSpec.of(TextStyles.StrikeThroughType.None));
		DEFAULT.put(116, AxisSpec.of(TextStyles.CapsType.None));
		DEFAULT.put(117, LengthValue.of(3, 0));
		DEFAULT.put(118, BooleanFlag.FALSE);
		DEFAULT.put(119, LengthValue.of(1, 0));
	}
}
