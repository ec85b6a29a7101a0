package com.lanrobex.ooxml;

/** OfficeArtFCalloutRule (0xF017): kept as read, not interpreted. */
public class CalloutRuleRecord extends OfficeArtRecord {
}
