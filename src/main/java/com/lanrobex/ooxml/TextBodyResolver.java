package com.lanrobex.ooxml;

import java.util.Map;

/**
 * The placeholder a binary slide's text takes from its master: the text type of the text (its
 * TextHeaderAtom) names the master's text style it follows, and so the kind of placeholder (title,
 * body, centred title or subtitle, other).
 */
public class TextBodyResolver {
	public TextBodyResolver(Map<Integer,Font> p0, FontTable p1) {
	}

	/** The placeholder of text type p0, whose master style is p1 (p2 to p4 the title, body and other styles). */
	public ListProperties resolve(int p0, ParaStyle p1, ParaStyle p2, ParaStyle p3, ParaStyle p4) {
		PlaceholderProperties placeholder = new PlaceholderProperties();
		Placeholder.PlaceholderType type;
		switch (p0) {
		case 0: type = Placeholder.PlaceholderType.Title; break;
		case 6: type = Placeholder.PlaceholderType.CenteredTitle; break;
		case 5: type = Placeholder.PlaceholderType.Subtitle; break;
		case 1: case 7: case 8: type = Placeholder.PlaceholderType.Body; break;
		default: type = Placeholder.PlaceholderType.Object; break;
		}
		placeholder.put(2101, EnumProperties.of(type));
		placeholder.put(2103, IntegerValue.of(p0));
		return placeholder;
	}
}
