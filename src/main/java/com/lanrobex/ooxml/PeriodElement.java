package com.lanrobex.ooxml;

/** c:period: its integer val. */
public class PeriodElement extends IntValue {
}
