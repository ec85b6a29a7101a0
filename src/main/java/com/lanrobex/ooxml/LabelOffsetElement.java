package com.lanrobex.ooxml;

/** c:lblOffset: its integer val. */
public class LabelOffsetElement extends IntValue {
}
