package com.lanrobex.ooxml;

/** The field type (flt, MS-DOC) a .doc records for a field, from the first word of its code. */
public class FieldTypes {
	private static final String[] NAMES = { "REF", null, "FTNREF", "SET", "IF", "INDEX", null, "STYLEREF", null, "SEQ",
			"TOC", "INFO", "TITLE", "SUBJECT", "AUTHOR", "KEYWORDS", "COMMENTS", "LASTSAVEDBY", "CREATEDATE",
			"SAVEDATE", "PRINTDATE", "REVNUM", "EDITTIME", "NUMPAGES", "NUMWORDS", "NUMCHARS", "FILENAME",
			"TEMPLATE", "DATE", "TIME", "PAGE", "=", "QUOTE", "INCLUDE", "PAGEREF", "ASK", "FILLIN", "DATA", "NEXT",
			"NEXTIF", "SKIPIF", "MERGEREC", "DDE", "DDEAUTO", "GLOSSARY", "PRINT", "EQ", "GOTOBUTTON",
			"MACROBUTTON", "AUTONUMOUT", "AUTONUMLGL", "AUTONUM", "IMPORT", "LINK", "SYMBOL", "EMBED",
			"MERGEFIELD", "USERNAME", "USERINITIALS", "USERADDRESS", "BARCODE", "DOCVARIABLE", "SECTION",
			"SECTIONPAGES", "INCLUDEPICTURE", "INCLUDETEXT", "FILESIZE", "FORMTEXT", "FORMCHECKBOX", "NOTEREF",
			"TOA", "TA", "MERGESEQ", null, null, null, "AUTOTEXT", "COMPARE", "ADDIN", null, "FORMDROPDOWN",
			"ADVANCE", "DOCPROPERTY", null, "CONTROL", "HYPERLINK", "AUTOTEXTLIST", "LISTNUM", "HTMLCONTROL",
			"BIDIOUTLINE", "ADDRESSBLOCK", "GREETINGLINE", "SHAPE" };

	/** The type of the field whose code is given (REF is 3, HYPERLINK 88); 1 for an unknown name. */
	public static byte typeOf(String code) {
		String[] words = code.trim().split("[\\s\\\\]+", 2);
		String name = words[0].toUpperCase();
		for (int i = 0; i < NAMES.length; i++) {
			if (name.equals(NAMES[i])) {
				return (byte) (i + 3);
			}
		}
		return 1;
	}
}
