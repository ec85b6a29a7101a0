package com.lanrobex.ooxml;

/** The shape options a slide record hands over; the slide builders read them through EscherOptRecord2. */
public class EscherOptRecord {
}
