package com.lanrobex.ooxml;

/** OfficeArtFRITContainer (0xF118): kept as read, not interpreted. */
public class FritContainerRecord extends OfficeArtRecord {
}
