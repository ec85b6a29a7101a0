package com.lanrobex.ooxml;

/** How a gradient continues past its stops: clamped to the end colours, repeated or mirrored. */
public enum TileMode {
	Clamp, Repeat, Mirror
}
