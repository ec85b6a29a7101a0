package com.lanrobex.ooxml;

import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Locale;

import javax.annotation.Nonnull;

/**
 * Chooses a default charset name from the locale's three-letter language code, falling back to the
 * platform default.
 */
public final class CharsetResolver {

	private static final Hashtable<String, String> languageCharsets = new Hashtable<String, String>();

	@Nonnull
	public static String defaultCharsetName() {
		String platformDefault = Charset.defaultCharset().displayName(Locale.getDefault());
		// Languages not in the table give null here.
		String languageDefault = languageCharsets.get(Locale.getDefault().getISO3Language());
		// The mapped name is used only if this runtime supports it. Otherwise the platform default
		// is returned, so the result is never null.
		if (languageDefault != null && Charset.isSupported(languageDefault)) {
			return languageDefault;
		}
		return platformDefault;
	}

	static {
		// Keys are three-letter ISO 639 codes. A later put with the same key replaces the earlier
		// value. The table is filled once here and only read afterwards.
		languageCharsets.put("afr", "WINDOWS-1252"); // Afrikaans
		languageCharsets.put("aln", "WINDOWS-1252"); // Albanian (Gheg)
		languageCharsets.put("afr", "WINDOWS-1252"); // Afrikaans
		languageCharsets.put("aln", "WINDOWS-1252"); // Albanian (Gheg)
		languageCharsets.put("apc", "ISO-8859-6"); // Arabic
		languageCharsets.put("apd", "ISO-8859-6"); // Arabic
		languageCharsets.put("arb", "ISO-8859-6"); // Arabic
		languageCharsets.put("arq", "ISO-8859-6"); // Arabic
		languageCharsets.put("abv", "ISO-8859-6"); // Arabic
		languageCharsets.put("acm", "ISO-8859-6"); // Arabic
		languageCharsets.put("acq", "ISO-8859-6"); // Arabic
		languageCharsets.put("eus", "ISO-8859-1"); // Basque
		languageCharsets.put("bqn", "WINDOWS-1251"); // Bulgarian (Sign Language)
		languageCharsets.put("bul", "WINDOWS-1251"); // Bulgarian
		languageCharsets.put("bel", "WINDOWS-1251"); // Byelorussian
		languageCharsets.put("mkd", "WINDOWS-1251"); // Macedonian
		languageCharsets.put("csc", "WINDOWS-1252"); // Catalan (Sign Language)
		languageCharsets.put("hrv", "WINDOWS-1250"); // Croatian
		languageCharsets.put("ces", "ISO-8859-2"); // Czech
		languageCharsets.put("cse", "ISO-8859-2"); // Czech (Sign Language)
		languageCharsets.put("dan", "WINDOWS-1252"); // Danish
		languageCharsets.put("nld", "WINDOWS-1252"); // Dutch
		languageCharsets.put("eng", "WINDOWS-1252"); // English
		languageCharsets.put("epo", "ISO-8859-3"); // Esperanto
		languageCharsets.put("ekk", "ISO-8859-15"); // Estonian
		languageCharsets.put("fao", "WINDOWS-1252"); // Faroese
		languageCharsets.put("fin", "WINDOWS-1252"); // Finnish
		languageCharsets.put("fra", "WINDOWS-1252"); // French
		languageCharsets.put("glg", "WINDOWS-1252"); // Galician
		languageCharsets.put("deu", "WINDOWS-1252"); // German
		languageCharsets.put("gsv", "WINDOWS-1252");
		languageCharsets.put("gsg", "WINDOWS-1252"); // German (Sign Language)
		languageCharsets.put("ell", "ISO-8859-7"); // Greek
		languageCharsets.put("gss", "ISO-8859-7"); // Greek (Sign Language)
		languageCharsets.put("cpg", "ISO-8859-7"); // Greek (Cappadocian)
		languageCharsets.put("heb", "ISO-8859-8"); // Hebrew
		languageCharsets.put("hun", "ISO-8859-2"); // Hungarian
		languageCharsets.put("hsh", "ISO-8859-2"); // Hungarian (Sign Language)
		languageCharsets.put("icl", "WINDOWS-1252"); // Icelandic (Sign Language)
		languageCharsets.put("isg", "WINDOWS-1252"); // Irish (Sign Language)
		languageCharsets.put("ita", "WINDOWS-1252"); // Italian
		languageCharsets.put("ise", "WINDOWS-1252"); // Italian (Sign Language)
		// Japanese, Korean and Chinese map to multibyte charsets. All other languages map to
		// single-byte ones.
		languageCharsets.put("jpn", "SHIFT_JIS"); // Japanese
		languageCharsets.put("jsl", "SHIFT_JIS"); // Japanese (Sign
															// Language)
		languageCharsets.put("kor", "EUC-KR"); // Korean
		languageCharsets.put("lap", "ISO-8859-10");
		languageCharsets.put("lav", "WINDOWS-1257"); // Latvian
		languageCharsets.put("lit", "WINDOWS-1257"); // Lithuanian
		languageCharsets.put("mlt", "ISO-8859-3"); // Maltese
		languageCharsets.put("nor", "WINDOWS-1252"); // Norwegian
		languageCharsets.put("por", "WINDOWS-1252"); // Portuguese
		languageCharsets.put("ghc", "WINDOWS-1252");
		languageCharsets.put("ron", "ISO-8859-2"); // Romanian
		languageCharsets.put("rms", "ISO-8859-2"); // Romanian (Sign Language)
		languageCharsets.put("pol", "ISO-8859-2"); // Polish
		languageCharsets.put("pso", "ISO-8859-2"); // Polish (Sign Language)
		languageCharsets.put("rsl", "KOI8-R"); // Russian (Sign Language)
		languageCharsets.put("rus", "WINDOWS-1251"); // Russian
		languageCharsets.put("srp", "WINDOWS-1251"); // Serbian (Cyrillic)
		languageCharsets.put("rsb", "WINDOWS-1250");
		languageCharsets.put("tur", "WINDOWS-1254"); // Turkish
		languageCharsets.put("ukr", "ISO-8859-5"); // Ukrainian
		languageCharsets.put("zho", "GBK"); // Chinese
	}

}
