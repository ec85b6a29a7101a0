package com.lanrobex.ooxml;

/** The o:skew of a VML shape (SkewElement); nothing of it is kept. */
public class Numbering2 extends ModelElement {
}
