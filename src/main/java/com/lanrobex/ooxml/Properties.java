package com.lanrobex.ooxml;

/** The properties child of an element of the Word model (a section's, an sdt date's calendar). */
public class Properties extends ModelElement {
}
