package com.lanrobex.ooxml;

/** c:style, the chart style number: its integer val. */
public class StyleElement extends IntValue {
}
