package com.lanrobex.ooxml;

/** c:rotX: its integer val. */
public class RotationXElement extends IntValue {
}
