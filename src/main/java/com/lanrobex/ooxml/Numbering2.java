package com.lanrobex.ooxml;

/** o:skew of a VML shape (the node SkewElement hands on). */
public class Numbering2 extends Element2 {
}
