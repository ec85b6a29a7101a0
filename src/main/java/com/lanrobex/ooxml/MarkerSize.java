package com.lanrobex.ooxml;

/** c:size of a marker: its integer val. */
public class MarkerSize extends IntValue {
}
