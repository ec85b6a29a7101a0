package com.lanrobex.ooxml;

/** c:secondPieSize: its integer val. */
public class SecondPieSizeElement extends IntValue {
}
