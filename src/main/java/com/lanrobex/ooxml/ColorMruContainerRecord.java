package com.lanrobex.ooxml;

/** OfficeArtColorMRUContainer (0xF11A): kept as read, not interpreted. */
public class ColorMruContainerRecord extends OfficeArtRecord {
}
