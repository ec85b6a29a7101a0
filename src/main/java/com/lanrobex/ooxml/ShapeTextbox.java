package com.lanrobex.ooxml;

/** OfficeArtFCalloutRule (0xF017): kept as read, not interpreted. */
public class ShapeTextbox extends OfficeArtRecord {
}
