package com.lanrobex.ooxml;

/** A model node of the part tree; nothing reads more of it than its type. */
public class EndChild extends ModelElement {
}
