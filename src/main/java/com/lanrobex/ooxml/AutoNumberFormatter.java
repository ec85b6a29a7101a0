/*
 * Turns a list paragraph's bullet into the label text drawn before it. formatLabel branches on the
 * bullet type. A counted bullet takes the last counter, converts it with a helper converter and a
 * character table chosen by the numbering scheme, then adds parentheses, a period or a leading
 * dash. A character bullet is remapped according to its font name. measureLabelWidth builds the
 * same label and hands it to the chart context's text measurer.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class AutoNumberFormatter {

    /**
     * Index 0 holds 'z' because toBaseLetters takes value % 26 for the letter, so every multiple
     * of 26 lands on the last letter; a value of 0 returns this entry alone.
     */
    private static final char[] lowerAlphabet = {
            'z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y',
    };

    private static final char[] upperAlphabet = {
            'Z', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
    };

    /**
     * Ten entries indexed by digit value. toBaseLetters uses the table length as the radix, so
     * each ten-entry table gives ordinary positional decimal in its own script.
     */
    private static final char[] asciiDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
    };

    private static final char[] fullwidthDigits = {
            '\uFF10', '\uFF11', '\uFF12', '\uFF13', '\uFF14', '\uFF15', '\uFF16', '\uFF17', '\uFF18', '\uFF19',
    };

    /**
     * Used positionally by toBaseLetters, so 10 becomes entry 1 followed by entry 0, with no unit
     * characters.
     */
    private static final char[] cjkDigits = {
            0x3007, 0x4e00, 0x4e8c, 0x4e09, 0x56db, 0x4e94, 0x516d, 0x4e03, 0x516b, 0x4e5d,
    };

    private static final char[] thaiDigits = {
            0x0e50, 0x0e51, 0x0e52, 0x0e53, 0x0e54, 0x0e55, 0x0e56, 0x0e57, 0x0e58, 0x0e59,
    };

    private static final char[] devanagariDigits = {
            0x0966, 0x0967, 0x0968, 0x0969, 0x096a, 0x096b, 0x096c, 0x096d, 0x096e, 0x096f,
    };

    /**
     * Only ten entries, which is why formatLabel uses this table just for values 1 to 10.
     */
    private static final char[] circledDigits = {
            0x2460, 0x2461, 0x2462, 0x2463, 0x2464, 0x2465, 0x2466, 0x2467, 0x2468, 0x2469,
    };

    /**
     * toCjkNumeral reads these at index 0 to 9, one per digit, and writes index 0 once for a run
     * of zeros that is followed by a nonzero digit.
     */
    private static final char[] chineseNumerals = {
            0x96f6/* '零' */, 0x4e00/* '一' */, 0x4e8c/* '二' */, 0x4e09/* '三' */, 0x56db/* '四' */, 0x4e94/* '五' */, 0x516d/* '六' */, 0x4e03/* '七' */, 0x516b/* '八' */, 0x4e5d/* '九' */, 0x5341, /* '十' */
    };

    private static final char[] chineseBankingNumerals = {
            0x96f6/* '零' */, 0x58f9/* '壹' */, 0x8d30/* '贰' */, 0x53c1/* '叁' */, 0x8086/* '肆' */, 0x4f0d/* '伍' */, 0x9646/* '陆' */, 0x67d2/* '柒' */, 0x634c/* '捌' */, 0x7396/* '玖' */, 0x62fe, /* '拾' */
    };


    /**
     * toCjkNumeral reads these at i - 1, where i is the digit's place inside a four-digit group: 1
     * is tens, 2 is hundreds, 3 is thousands.
     */
    private static final char[] chineseUnits = {0x5341/* '十' */, 0x767e, 0x5343};
    /**
     * Indexed by the four-digit group number j and read only for j of 1 or 2, since an int has at
     * most ten digits.
     */
    private static final char[] chineseSmallUnits = {0x4e2a/* '个' */, 0x4e07, 0x4ebf};
    private static final char[] chineseBankingUnits = {0x62fe/* '拾' */, 0x4f70, 0x4edf};
    private static final char[] chineseLargeUnits = {0x500b/* '個' */, 0x842c, 0x5104};

    private static final char[] arabicLetters = {
            0x0623/* 'أ' */, 0x0628/* 'ب' */, 0x062a/* 'ت' */, 0x062b/* 'ث' */, 0x062c/* 'ج' */, 0x062d/* 'ح' */,
            0x062e/* 'خ' */, 0x062f/* 'د' */, 0x0630/* 'ذ' */, 0x0631/* 'ر' */, 0x0632/* 'ز' */, 0x0633/* 'س' */,
            0x0634/* 'ش' */, 0x0635/* 'ص' */, 0x0636/* 'ض' */, 0x0637/* 'ط' */, 0x0638/* 'ظ' */, 0x0639/* 'ع' */,
            0x063a/* 'غ' */, 0x0641/* 'ف' */, 0x0642/* 'ق' */, 0x0643/* 'ك' */, 0x0644/* 'ل' */, 0x0645/* 'م' */,
            0x0646/* 'ن' */, 0x0647/* 'ه' */, 0x0648/* 'و' */, 0x064a/* 'ي' */,
    };

    private static final char[] arabicAlphabeticLetters = {
            0x0623/* 'أ' */, 0x0628/* 'ب' */, 0x062C, 0x062F, 0x0647/* 'ه' */, 0x0648/* 'و' */, 0x0632, 0x062D, 0x0637, 0x064A, 0x0643, 0x0644, 0x0645, 0x0646, 0x0633, 0x0639, 0x0641, 0x0635, 0x0642, 0x0631, 0x0634, 0x062A, 0x062B, 0x062E, 0x0630, 0x0636, 0x063A, 0x0638,
    };

    /**
     * 22 entries; toHebrewNumeral writes the last entry once for every full 22 in the value.
     */
    private static final char[] hebrewLetters = {
            0x05d0, 0x05d1, 0x05d2, 0x05d3, 0x05d4, 0x05d5, 0x05d6, 0x05d7, 0x05d8, 0x05d9, 0x05db, 0x05dc, 0x05de, 0x05e0, 0x05e1, 0x05e2, 0x05e4, 0x05e6, 0x05e7, 0x05e8, 0x05e9, 0x05ea,
    };

    private static final char[] thaiLetters = {
            0x0E01, 0x0E02, 0x0E04, 0x0E07, 0x0E08, 0x0E09, 0x0E0A, 0x0E0B, 0x0E0C, 0x0E0D, 0x0E0E, 0x0E0F, 0x0E10, 0x0E11, 0x0E12, 0x0E13, 0x0E14, 0x0E15, 0x0E16, 0x0E17, 0x0E18, 0x0E19, 0x0E1A, 0x0E1B, 0x0E1C, 0x0E1D, 0x0E1E, 0x0E1F, 0x0E20, 0x0E21, 0x0E22, 0x0E23, 0x0E25, 0x0E27, 0x0E28, 0x0E29, 0x0E2A, 0x0E2B, 0x0E2C, 0x0E2D, 0x0E2E,
    };

    private static final char[] devanagariVowels = {
            0x0905, 0x0906, 0x0907, 0x0908, 0x0909, 0x090A, 0x090B, 0x090C, 0x090D, 0x090E, 0x090F, 0x0910, 0x0911, 0x0912, 0x0913, 0x0914,
    };

    private static final char[] devanagariConsonants = {
            0x0915, 0x0916, 0x0917, 0x0918, 0x0919, 0x091A, 0x091B, 0x091C, 0x091D, 0x091E, 0x091F, 0x0920, 0x0921, 0x0922, 0x0923, 0x0924, 0x0925, 0x0926, 0x0927, 0x0928, 0x092A, 0x092B, 0x092C, 0x092D, 0x092E, 0x092F, 0x0930, 0x0932, 0x0933, 0x0935, 0x0936, 0x0937, 0x0938, 0x0939,
    };

    private static final int[] romanValues = {1000, 500, 100, 50, 10, 5, 1};

    private static final char[] romanUpperSymbols = {'M', 'D', 'C', 'L', 'X', 'V', 'I'};

    private static final char[] romanLowerSymbols = {'m', 'd', 'c', 'l', 'x', 'v', 'i'};

    /**
     * Builds the label for one list item. For a counted bullet, the first switch produces the bare
     * numeral and the second adds the scheme's punctuation. Any other bullet is cast to a
     * character bullet. Its character is returned as is when there is no font, shifted into the
     * 0xF000 range for the four symbol font families, or passed to SymbolFontConverter for other
     * fonts. lineContent must be non-null and hold at least one counter.
     */
    public static String formatLabel(@Nonnull ListItemCounters lineContent, ParagraphPropertiesGetter p) {
        Preconditions.checkNotNull(lineContent);
        String label;
        Bullet bullet = p.getBullet();
        String fontName = p.getFontName();
        if (Bullet.CountedValue.class.isInstance(bullet)) {
            // Only the deepest counter is read; earlier entries do not appear in the label.
            int value = lineContent.counters[lineContent.counters.length - 1]; // level counter
            AutoNumberScheme format = ((Bullet.CountedValue) bullet).getFont();
            char[] digits;
            String plain;
            switch (format) {
                case AlphaLowerCasePeriod:
                case AlphaUpperCasePeriod:
                case AlphaLowerCaseParenBoth:
                case AlphaLowerCaseParenR:
                case AlphaUpperCaseParenBoth:
                case AlphaUpperCaseParenR:
                    // The three Upper alpha schemes read upperAlphabet, and the other three read
                    // lowerAlphabet.
                    digits = format == AutoNumberScheme.AlphaUpperCasePeriod || format == AutoNumberScheme.AlphaUpperCaseParenBoth
                            || format == AutoNumberScheme.AlphaUpperCaseParenR ? upperAlphabet : lowerAlphabet;
                    plain = toBaseLetters(value, digits);
                    break;
                case ArabicPeriod:
                case ArabicPlain:
                case ArabicParenBoth:
                case ArabicParenRight:
                    plain = toBaseLetters(value, asciiDigits);
                    break;
                case RomanUpperCasePeriod:
                case RomanLowerCasePeriod:
                case RomanUpperCaseParenBoth:
                case RomanUpperCaseParenRight:
                case RomanLowerCaseParenBoth:
                case RomanLowerCaseParenRight:
                    plain = toRomanNumeral(value, format == AutoNumberScheme.RomanUpperCasePeriod || format == AutoNumberScheme.RomanUpperCaseParenBoth
                            || format == AutoNumberScheme.RomanUpperCaseParenRight);
                    break;
                case CircleNumberDoubleBytePlain:
                case CircleNumberWingdingsBlackPlain:
                case CircleNumberWingdingsWhitePlain:
                    // Value 3 gives circledDigits[2]; 0, negative values and 11 or more are
                    // printed in ASCII digits instead.
                    if (value > 0 && value <= circledDigits.length) {
                        plain = Character.toString(circledDigits[value - 1]);
                    } else {
                        plain = toBaseLetters(value, asciiDigits);
                    }
                    break;
                case ArabicDoubleBytePeriod:
                case ArabicDoubleBytePlain:
                    plain = toBaseLetters(value, fullwidthDigits);
                    break;
                case EastAsianChineseSimplifiedPeriod:
                case EastAsianChineseSimplifiedPlain:
                    plain = toCjkNumeral(value, chineseNumerals, chineseUnits, chineseSmallUnits);
                    break;
                case EastAsianChineseTraditionalPeriod:
                case EastAsianChineseTraditionalPlain:
                    plain = toCjkNumeral(value, chineseBankingNumerals, chineseBankingUnits, chineseLargeUnits);
                    break;
                case EastAsianJapaneseKoreanPeriod:
                case EastAsianJapaneseKoreanPlain:
                case EastAsianJapaneseDoubleBytePeriod:
                    plain = toBaseLetters(value, cjkDigits);
                    break;
                case Arabic1Minus:
                    plain = toRepeatedChar(value, arabicLetters);
                    break;
                case Arabic2Minus:
                    plain = toRepeatedChar(value, arabicAlphabeticLetters);
                    break;
                case Hebrew2Minus:
                    plain = toHebrewNumeral(value);
                    break;
                case ThaiAlphaPeriod:
                case ThaiAlphaParenRight:
                case ThaiAlphaParenBoth:
                    plain = toRepeatedChar(value, thaiLetters);
                    break;
                case ThaiNumberPeriod:
                case ThaiNumberParenRight:
                case ThaiNumberParenBoth:
                    plain = toBaseLetters(value, thaiDigits);
                    break;
                case HindiAlphaPeriod:
                    plain = toRepeatedChar(value, devanagariVowels);
                    break;
                case HindiAlpha1Period:
                    plain = toRepeatedChar(value, devanagariConsonants);
                    break;
                case HindiNumberPeriod:
                case HindiNumberParenRight:
                    plain = toBaseLetters(value, devanagariDigits);
                    break;
                // Schemes not listed get an empty numeral and, through the second switch's
                // default, an empty label.
                default:
                    plain = "";
                    break;
            }
            // The second switch relies on fall-through. The ParenBoth cases add '(' and continue
            // into the ParenR cases, which add the numeral and ')'. The Minus cases add '-' and
            // continue into default, which adds the bare numeral.
            StringBuilder sb = new StringBuilder();
            switch (format) {
                case AlphaLowerCaseParenBoth:
                case AlphaUpperCaseParenBoth:
                case ArabicParenBoth:
                case RomanUpperCaseParenBoth:
                case RomanLowerCaseParenBoth:
                case ThaiAlphaParenBoth:
                case ThaiNumberParenBoth:
                    // Example: AlphaLowerCaseParenBoth with value 3 gives "(c)".
                    sb.append('(');
                case AlphaLowerCaseParenR:
                case AlphaUpperCaseParenR:
                case ArabicParenRight:
                case HindiNumberParenRight:
                case RomanUpperCaseParenRight:
                case RomanLowerCaseParenRight:
                case ThaiAlphaParenRight:
                case ThaiNumberParenRight:
                    sb.append(plain).append(')');
                    break;
                case ArabicDoubleBytePeriod:
                case AlphaLowerCasePeriod:
                case AlphaUpperCasePeriod:
                case ArabicPeriod:
                case HindiAlphaPeriod:
                case HindiAlpha1Period:
                case HindiNumberPeriod:
                case RomanUpperCasePeriod:
                case RomanLowerCasePeriod:
                case ThaiAlphaPeriod:
                case ThaiNumberPeriod:
                case EastAsianChineseTraditionalPeriod:
                case EastAsianChineseSimplifiedPeriod:
                case EastAsianJapaneseDoubleBytePeriod:
                case EastAsianJapaneseKoreanPeriod:
                    sb.append(plain).append('.');
                    break;
                case Arabic1Minus:
                case Arabic2Minus:
                case Hebrew2Minus:
                    sb.append('-');
                // Plain and circled schemes reach this branch directly and get the numeral with no
                // punctuation.
                default:
                    sb.append(plain);
            }
            label = sb.toString();
        } else {
            // Any bullet that is not a counted value is cast to a character bullet here.
            char character = ((Bullet.CharValue) bullet).getCharacter();
            if (fontName != null) {
                if (fontName.equalsIgnoreCase(Fonts.Family.Wingdings.getName()) || fontName.equalsIgnoreCase(Fonts.Family.Symbol.getName())
                        || fontName.equalsIgnoreCase(Fonts.Family.Wingdings2.getName()) || fontName.equalsIgnoreCase(Fonts.Family.Wingdings3.getName())) {
                    // Keeps the low byte and sets 0xF000, so character 0x6C becomes U+F06C. The
                    // four family names are compared ignoring case.
                    label = Character.toString((char) (character & 0xff | 0xF000));
                } else {
                    label = SymbolFontConverter.convert("" + character, fontName);
                }
            } else {
                label = Character.toString(character);
            }
        }
        return label;
    }

    /**
     * Measures exactly the text formatLabel returns, so the arguments must meet formatLabel's
     * conditions.
     */
    public static float measureLabelWidth(ListItemCounters lineContent, ChartContext context, ParagraphPropertiesGetter p) {
        return context.getTextMeasurer().measureText(formatLabel(lineContent, p));
    }

    /**
     * Writes value in the numbering system of digits, with radix digits.length, filling a buffer
     * from the right. For the two alphabets it counts bijectively, with no zero letter. Zero
     * returns digits[0], and a negative value skips the loop and yields an empty string.
     */
    private static String toBaseLetters(int value, char[] digits) {
        if (value == 0) {
            return Character.toString(digits[0]);
        }
        // Eleven slots hold the ten decimal digits of the largest int; the base-26 forms need
        // fewer.
        char[] result = new char[11];
        int radix = digits.length;
        int i = result.length - 1;
        while (value > 0) {
            result[i--] = digits[value % radix];
            // For the alphabets, one is subtracted before dividing. 27 gives 'a' from 27 % 26,
            // then (27 - 1) / 26 = 1 gives another 'a', so "aa". 26 gives 'z', then (26 - 1) / 26
            // = 0, so "z".
            value = (digits == lowerAlphabet || digits == upperAlphabet ? value - 1 : value) / radix;
        }
        return new String(result, i + 1, result.length - 1 - i);
    }

    /**
     * Greedy conversion: for each value from 1000 down, it records how many times that value fits,
     * keeps the remainder, then writes each symbol that many times. Example: 14 gives one X and
     * four I, "XIIII". Zero gives an empty string.
     */
    private static String toRomanNumeral(int value, boolean uppercase) {
        int[] refs = new int[romanValues.length];
        for (int i = 0; i < romanValues.length; i++) {
            if (value >= romanValues[i]) {
                refs[i] = (value / romanValues[i]);
                value %= romanValues[i];
            }
        }
        char[] symbols = uppercase ? romanUpperSymbols : romanLowerSymbols;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < refs.length; i++) {
            for (int j = 0; j < refs[i]; j++) {
                sb.append(symbols[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Picks the letter at position value modulo the table length, counting from 1, and repeats it
     * once for each pass through the table.
     */
    private static String toRepeatedChar(int value, char[] chars) {
        StringBuilder sb = new StringBuilder(8);
        // A remainder of 0 means the last letter. With the 28 arabicLetters, 28 gives index 27 and
        // 30 gives index 1.
        int index = value % chars.length - 1;
        if (index == -1) {
            index = chars.length - 1;
        }
        // 28 gives count 1, and 30 gives 29 / 28 + 1 = 2, so arabicLetters[1] twice. Value 0
        // yields the last letter once, since -1 / 28 truncates to 0.
        int count = (value - 1) / chars.length + 1;
        for (int i = 0; i < count; i++) {
            sb.append(chars[index]);
        }
        return sb.toString();
    }

    /**
     * Writes the last of the 22 letters for each full 22 in the value, then the letter for the
     * remainder. Example: 25 gives the last letter then hebrewLetters[2]; 22 gives the last letter
     * alone, and 0 gives an empty string.
     */
    private static String toHebrewNumeral(int value) {
        int base = hebrewLetters.length;
        int index = 0;
        char[] result = new char[11];
        while (value >= base) {
            result[index++] = hebrewLetters[base - 1];
            value -= base;
        }
        if (value > 0) {
            result[index++] = hebrewLetters[value - 1];
        }
        return new String(result, 0, index);
    }

    /**
     * Splits the decimal digits into groups of four from the right and writes each nonzero digit
     * as its numeral followed by the unit for its place in the group. A run of zeros becomes one
     * numerals[0] before the next nonzero digit, and trailing zeros produce nothing. Example: 105
     * gives numerals[1], units[1], numerals[0], numerals[5]. Zero gives an empty string.
     */
    private static String toCjkNumeral(int value, char[] numerals, char[] units, char[] largeUnits) {
        final char[] chars = Integer.toString(value).toCharArray();
        final int length = chars.length;
        final StringBuilder sb = new StringBuilder(length * 2);
        int zeros = 0;
        // j walks the four-digit groups from the most significant, and i walks the places within a
        // group from thousands to ones; index is the digit's position counted from the right.
        for (int j = (length - 1) / 4; j >= 0; j--) {
            for (int i = 3; i >= 0; i--) {
                final int index = j * 4 + i;
                if (index < length) {
                    // chars holds the most significant digit first, so the digit at position index
                    // from the right is chars[length - index - 1].
                    int num = chars[length - index - 1] - '0';
                    if (num == 0) {
                        // zeros is not reset between groups, so a zero run that crosses a group
                        // boundary still yields a single numerals[0].
                        zeros++;
                    } else {
                        if (zeros > 0) {
                            sb.append(numerals[0]);
                            zeros = 0;
                        }
                        // Example: in 15 the 1 at index 1 is the top digit, so only units[0] is
                        // written, then numerals[5]. In 115 the tens 1 is not the top digit and
                        // keeps its numeral.
                        if (!(i == 1 && num == 1 && index + 1 == length)) {
                            sb.append(numerals[num]);
                        }
                        if (i > 0) {
                            sb.append(units[i - 1]);
                        }
                    }
                }
            }
            // Adds the group's large unit, such as largeUnits[1] after the top group of 10000. An
            // all-zero group always brings zeros to at least 4, so its unit is skipped.
            if (j > 0 && zeros < 4) {
                sb.append(largeUnits[j]);
            }
        }
        return sb.toString();
    }
}
