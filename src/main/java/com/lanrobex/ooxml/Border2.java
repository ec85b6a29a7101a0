package com.lanrobex.ooxml;

/** o:callout of a VML shape (the node CalloutElement hands on). */
public class Border2 extends Element2 {
}
