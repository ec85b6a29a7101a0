package com.lanrobex.ooxml;

/** The position of Word endnotes (w:pos) as a node of the endnote properties. */
public class EndnotePosElement extends ModelElement {
}
