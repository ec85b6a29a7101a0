package com.lanrobex.ooxml;

/** OfficeArtFConnectorRule (0xF012): kept as read, not interpreted. */
public class ShapeClientTextbox extends ElementBase2 {
}
