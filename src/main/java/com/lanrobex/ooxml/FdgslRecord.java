package com.lanrobex.ooxml;

/** OfficeArtFDGSL (0xF119): kept as read, not interpreted. */
public class FdgslRecord extends OfficeArtRecord {
}
