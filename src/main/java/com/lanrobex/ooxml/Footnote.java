package com.lanrobex.ooxml;

/** v:shadow of a VML shape (the node ShadowElement hands on). */
public class Footnote extends Element2 {
}
