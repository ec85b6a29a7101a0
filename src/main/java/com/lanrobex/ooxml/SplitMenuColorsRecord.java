package com.lanrobex.ooxml;

/** OfficeArtSplitMenuColors (0xF11E): kept as read, not interpreted. */
public class SplitMenuColorsRecord extends OfficeArtRecord {
}
