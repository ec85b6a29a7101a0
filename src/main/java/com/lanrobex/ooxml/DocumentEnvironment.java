package com.lanrobex.ooxml;

/**
 * The DocumentTextInfoContainer (Environment, MS-PPT 2.9.1) of a binary presentation: its fonts,
 * default text styles and rulers. The PowerPoint 2000 extension data (theme bullet overrides) is
 * kept in the document's programmable tags, which are not read, so getData gives none.
 */
public class DocumentEnvironment extends DocumentInfo {
	public DocumentEnvironment(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The extension data of the environment: none is read. */
	public Data getData() {
		return null;
	}

	/** The environment's extension data: its theme information. */
	public static class Data {
		private ThemeInfo themeInfo;

		public ThemeInfo getThemeInfo() {
			return themeInfo;
		}
	}

	/** Theme information: the theme. */
	public static class ThemeInfo {
		private ThemeData theme;

		public ThemeData getTheme() {
			return theme;
		}
	}

	/** A theme: its bullet overrides by slide. */
	public static class ThemeData {
		private SlideBulletTables overrides;

		public SlideBulletTables getOverrides() {
			return overrides;
		}
	}
}
