package com.lanrobex.ooxml;

/** An OMML ST_TopBot value: a bar, accent, limit or arrow above (top) or below (bot) its base. */
public enum BorderSide {
	top, bot
}
