package com.lanrobex.ooxml;

/** One rel of a VML relation table. */
public class Relation extends ModelElement {
}
