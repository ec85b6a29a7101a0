package com.lanrobex.ooxml;

/** c:holeSize: its integer val. */
public class HoleSizeElement extends IntValue {
}
