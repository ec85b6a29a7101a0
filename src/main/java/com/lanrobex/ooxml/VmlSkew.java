package com.lanrobex.ooxml;

/** The o:skew of a VML shape (SkewElement); nothing of it is kept. */
public class VmlSkew extends ModelElement {
}
