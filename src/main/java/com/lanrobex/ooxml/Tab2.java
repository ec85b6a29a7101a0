package com.lanrobex.ooxml;

/** A tab stop of presentation text (the list under key 219). */
public class Tab2 {
}
