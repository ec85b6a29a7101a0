package com.lanrobex.ooxml;

/** The underline kinds of w:u, by the codes the run properties keep (the writer's order). */
public class UnderlineTypes {
	private static final String[] NAMES = { "none", "single", "double", "thick", "dotted", "dash", "dotDash", "dotDotDash",
			"dashLong", "wave", "wavyDouble", "wavyHeavy", "dotDotDashHeavy", "dotDashHeavy", "dashedHeavy", "dashLongHeavy",
			"dottedHeavy", "words" };

	/** The code of an underline name; an unknown name is a single underline. */
	public static int parse(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name)) {
				return i;
			}
		}
		if ("dashDotDotHeavy".equals(name)) {
			return 12;
		} else if ("dashDotHeavy".equals(name)) {
			return 13;
		}
		return 1;
	}
}
