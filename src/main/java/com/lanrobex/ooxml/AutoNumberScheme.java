package com.lanrobex.ooxml;

/** An automatic bullet numbering scheme of presentation text (1., 2., ...). */
public enum AutoNumberScheme {
	ArabicPeriod
}
