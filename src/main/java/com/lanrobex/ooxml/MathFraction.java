package com.lanrobex.ooxml;

/** The m:f of content read as a tree (ContentContainer routes it into its list); the tree readers leave math content to the m:oMath handlers, so none is made. */
public class MathFraction extends ModelElement {
}
