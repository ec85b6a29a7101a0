package com.lanrobex.ooxml;

/** A run flag that is set on or off; a null field means not set. */
public enum TriState {
	TRUE, FALSE
}
