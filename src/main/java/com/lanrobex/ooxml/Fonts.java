package com.lanrobex.ooxml;

/** Names of fonts, such as the symbol fonts whose glyphs sit at 0xF000 plus the character code. */
public class Fonts {
	/** The symbol font families whose glyphs sit at 0xF000 plus the character code. */
	public enum Family {
		Symbol("Symbol"), Wingdings("Wingdings"), Wingdings2("Wingdings 2"), Wingdings3("Wingdings 3");

		private final String name;

		Family(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
