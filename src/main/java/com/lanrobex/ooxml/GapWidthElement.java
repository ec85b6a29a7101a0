package com.lanrobex.ooxml;

/** c:gapWidth: its integer val. */
public class GapWidthElement extends IntValue {
}
