package com.lanrobex.ooxml;

/** The underline kinds of w:u, by the codes the run properties keep (the writer's order). */
public class UnderlineTypes {
	private static final String[] NAMES = { "none", "single", "double", "thick", "dotted", "dash", "dotDash", "dotDotDash",
			"dashLong", "wave", "wavyDouble", "wavyHeavy", "dotDotDashHeavy", "dotDashHeavy", "dashedHeavy", "dashLongHeavy",
			"dottedHeavy", "words" };

	/** The code of an underline name; an unknown name is a single underline. */
	public static int parse(String p0) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(p0)) {
				return i;
			}
		}
		if ("dashDotDotHeavy".equals(p0)) {
			return 12;
		} else if ("dashDotHeavy".equals(p0)) {
			return 13;
		}
		return 1;
	}
}
