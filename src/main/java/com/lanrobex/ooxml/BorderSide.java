package com.lanrobex.ooxml;

/** Where a bar or group character goes: above (top) or below (bot) its base (m:pos). */
public enum BorderSide {
	top, bot
}
