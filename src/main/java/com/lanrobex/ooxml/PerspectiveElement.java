package com.lanrobex.ooxml;

/** c:perspective: its integer val. */
public class PerspectiveElement extends IntValue {
}
