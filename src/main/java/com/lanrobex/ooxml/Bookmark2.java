package com.lanrobex.ooxml;

/** o:signatureline of a VML shape (the node SignatureLineElement hands on). */
public class Bookmark2 extends Element2 {
}
