package com.lanrobex.ooxml;

/** OfficeArtFPSPL (0xF11D): kept as read, not interpreted. */
public class FpsplRecord extends OfficeArtRecord {
}
