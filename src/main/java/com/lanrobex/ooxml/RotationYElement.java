package com.lanrobex.ooxml;

/** c:rotY: its integer val. */
public class RotationYElement extends IntValue {
}
