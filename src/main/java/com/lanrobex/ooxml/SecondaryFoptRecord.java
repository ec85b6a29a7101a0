package com.lanrobex.ooxml;

/** OfficeArtSecondaryFOPT (0xF121): kept as read, not interpreted. */
public class SecondaryFoptRecord extends OfficeArtRecord {
}
