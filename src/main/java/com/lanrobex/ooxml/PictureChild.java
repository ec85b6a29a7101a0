package com.lanrobex.ooxml;

/** A picture child of a shape model. */
public class PictureChild extends ModelElement {
}
