package com.lanrobex.ooxml;

/** c:overlap: its integer val. */
public class OverlapElement extends IntValue {
}
