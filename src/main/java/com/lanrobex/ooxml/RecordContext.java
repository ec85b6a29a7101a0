package com.lanrobex.ooxml;

/** What a record source reads in: the context its records are loaded under. */
public class RecordContext {
}
