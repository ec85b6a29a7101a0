package com.lanrobex.ooxml;

/** A picture's shape properties (pic:spPr); nothing uses it. */
public class PictureShapeProperties {
}
