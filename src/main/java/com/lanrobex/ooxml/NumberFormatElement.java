/*
 * Converts a numbering-format name into an integer code and hands it to a listener as IntValue2. A
 * static name-to-code table is filled by the first constructor call and shared by all later
 * instances, and init looks up the "val" attribute in it.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public final class NumberFormatElement extends AttributeElementHandler {
  // Static data
  public static HashMap<String, Integer> formatNames;

  protected WeakReference<NumberFormatListener> listenerRef;

  public NumberFormatElement(String name, NumberFormatListener listener) {
    super(name);
    // A null listener leaves listenerRef null, and init then returns before reading any
    // attributes.
    if (listener != null) {
      listenerRef = new WeakReference<NumberFormatListener>(listener);
    }
    // Only the first construction fills the table; later ones return here after storing their
    // listener.
    if (formatNames != null) return;
    // Codes run from 0 to 60 with no name mapped to 40. Entries after 44 are not in code order;
    // for example, numberInDash is 57 and hebrew2 is 47.
    formatNames = new HashMap<String, Integer>();
    formatNames.put("decimal", 0);
    formatNames.put("upperRoman", 1);
    formatNames.put("lowerRoman", 2);
    formatNames.put("upperLetter", 3);
    formatNames.put("lowerLetter", 4);
    formatNames.put("ordinal", 5);
    formatNames.put("cardinalText", 6);
    formatNames.put("ordinalText", 7);
    formatNames.put("hex", 8);
    formatNames.put("chicago", 9);
    formatNames.put("ideographDigital", 10);
    formatNames.put("japaneseCounting", 11);
    formatNames.put("aiueo", 12);
    formatNames.put("iroha", 13);
    formatNames.put("decimalFullWidth", 14);
    formatNames.put("decimalHalfWidth", 15);
    formatNames.put("japaneseLegal", 16);
    formatNames.put("japaneseDigitalTenThousand", 17);
    formatNames.put("decimalEnclosedCircle", 18);
    formatNames.put("decimalFullWidth2", 19);
    formatNames.put("aiueoFullWidth", 20);
    formatNames.put("irohaFullWidth", 21);
    formatNames.put("decimalZero", 22);
    formatNames.put("bullet", 23);
    formatNames.put("ganada", 24);
    formatNames.put("chosung", 25);
    formatNames.put("decimalEnclosedFullstop", 26);
    formatNames.put("decimalEnclosedParen", 27);
    formatNames.put("decimalEnclosedCircleChinese", 28);
    formatNames.put("ideographEnclosedCircle", 29);
    formatNames.put("ideographTraditional", 30);
    formatNames.put("ideographZodiac", 31);
    formatNames.put("ideographZodiacTraditional", 32);
    formatNames.put("taiwaneseCounting", 33);
    formatNames.put("ideographLegalTraditional", 34);
    formatNames.put("taiwaneseCountingThousand", 35);
    formatNames.put("taiwaneseDigital", 36);
    formatNames.put("chineseCounting", 37);
    formatNames.put("chineseLegalSimplified", 38);
    formatNames.put("chineseCountingThousand", 39);
    formatNames.put("koreanDigital", 41);
    formatNames.put("koreanCounting", 42);
    formatNames.put("koreanLegal", 43);
    formatNames.put("koreanDigital2", 44);
    formatNames.put("vietnameseCounting", 56);
    formatNames.put("russianLower", 58);
    formatNames.put("russianUpper", 59);
    formatNames.put("none", 60);
    formatNames.put("numberInDash", 57);
    formatNames.put("hebrew1", 45);
    formatNames.put("hebrew2", 47);
    formatNames.put("arabicAlpha", 46);
    formatNames.put("arabicAbjad", 48);
    formatNames.put("hindiVowels", 49);
    formatNames.put("hindiConsonants", 50);
    formatNames.put("hindiNumbers", 51);
    formatNames.put("hindiCounting", 52);
    formatNames.put("thaiLetters", 53);
    formatNames.put("thaiNumbers", 54);
    formatNames.put("thaiCounting", 55);
  }

  @Override
  public final void init(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
    super.init(name, attributes, parser);
    if (listenerRef == null) return;
    // No val attribute means no call to the listener.
    String key = getAttribute(attributes, "val", parser);
    if (key != null) {
      // For example, "decimal" reports 0, "hebrew2" reports 47, and an unlisted name such as
      // "fancy" reports 60, the same code stored for "none".
      Integer val = formatNames.get(key);
      // Unknown formats fall back to "none".
      if (val == null) {
        listenerRef.get().accept(IntValue2.of(60));
      } else {
        listenerRef.get().accept(IntValue2.of(val));
      }
    }
  }

  public interface NumberFormatListener {
    public abstract void accept(IntValue2 format);
  }
}
