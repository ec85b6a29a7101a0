package com.lanrobex.ooxml;

import java.util.Map;

/**
 * The placeholder a binary slide's text takes from its master: the text type of the text (its
 * TextHeaderAtom) names the master's text style it follows, and so the kind of placeholder (title,
 * body, centred title or subtitle, other).
 */
public class TextBodyResolver {
	public TextBodyResolver(Map<Integer,Font> fonts, PptColorScheme colors) {
	}

	/** The placeholder of text type textType, whose master style is style (titleStyle, bodyStyle and otherStyle the master's title, body and other styles). */
	public ListProperties resolve(int textType, ParaStyle style, ParaStyle titleStyle, ParaStyle bodyStyle, ParaStyle otherStyle) {
		PlaceholderProperties placeholder = new PlaceholderProperties();
		Placeholder.PlaceholderType type;
		switch (textType) {
		case 0: type = Placeholder.PlaceholderType.Title; break;
		case 6: type = Placeholder.PlaceholderType.CenteredTitle; break;
		case 5: type = Placeholder.PlaceholderType.Subtitle; break;
		case 1: case 7: case 8: type = Placeholder.PlaceholderType.Body; break;
		default: type = Placeholder.PlaceholderType.Object; break;
		}
		placeholder.put(2101, EnumProperties.of(type));
		placeholder.put(2103, IntegerValue.of(textType));
		return placeholder;
	}
}
