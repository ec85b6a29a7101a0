package com.lanrobex.ooxml;

/** c:hPercent: its integer val. */
public class HeightPercentElement extends IntValue {
}
