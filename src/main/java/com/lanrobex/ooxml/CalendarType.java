package com.lanrobex.ooxml;

/** w:calendar in a date tag's properties: the calendar its dates are shown in (no content). */
public class CalendarType extends ElementHandler {
}
