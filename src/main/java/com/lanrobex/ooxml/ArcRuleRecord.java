package com.lanrobex.ooxml;

/** OfficeArtFArcRule (0xF014): kept as read, not interpreted. */
public class ArcRuleRecord extends OfficeArtRecord {
}
