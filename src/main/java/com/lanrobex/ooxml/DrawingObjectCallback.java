package com.lanrobex.ooxml;

/** The context a drawing object of a Word document is drawn in, giving its scale. */
public class DrawingObjectCallback extends DrawingContext implements ScaleSource {
}
