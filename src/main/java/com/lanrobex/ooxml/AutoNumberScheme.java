package com.lanrobex.ooxml;

/** The auto-numbering schemes of a paragraph bullet (a:buAutoNum type). */
public enum AutoNumberScheme {
	AlphaLowerCaseParenBoth, AlphaLowerCaseParenR, AlphaLowerCasePeriod, AlphaUpperCaseParenBoth, AlphaUpperCaseParenR, AlphaUpperCasePeriod, Arabic1Minus, Arabic2Minus, ArabicDoubleBytePeriod, ArabicDoubleBytePlain, ArabicParenBoth, ArabicParenRight, ArabicPeriod, ArabicPlain, CircleNumberDoubleBytePlain, CircleNumberWingdingsBlackPlain, CircleNumberWingdingsWhitePlain, EastAsianChineseSimplifiedPeriod, EastAsianChineseSimplifiedPlain, EastAsianChineseTraditionalPeriod, EastAsianChineseTraditionalPlain, EastAsianJapaneseDoubleBytePeriod, EastAsianJapaneseKoreanPeriod, EastAsianJapaneseKoreanPlain, Hebrew2Minus, HindiAlpha1Period, HindiAlphaPeriod, HindiNumberParenRight, HindiNumberPeriod, RomanLowerCaseParenBoth, RomanLowerCaseParenRight, RomanLowerCasePeriod, RomanUpperCaseParenBoth, RomanUpperCaseParenRight, RomanUpperCasePeriod, ThaiAlphaParenBoth, ThaiAlphaParenRight, ThaiAlphaPeriod, ThaiNumberParenBoth, ThaiNumberParenRight, ThaiNumberPeriod
}
