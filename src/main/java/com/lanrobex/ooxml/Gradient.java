package com.lanrobex.ooxml;

/** The o:clippath of a VML shape (ClipPathElement); nothing of it is kept. */
public class Gradient extends ModelElement {
}
