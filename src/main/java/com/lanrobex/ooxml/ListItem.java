package com.lanrobex.ooxml;

/** w:listItem of a drop-down list (its display text and value). */
public class ListItem {
}
