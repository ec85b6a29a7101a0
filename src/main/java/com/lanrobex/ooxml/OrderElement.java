package com.lanrobex.ooxml;

/** c:order: its integer val. */
public class OrderElement extends IntValue {
}
