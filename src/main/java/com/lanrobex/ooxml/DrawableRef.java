package com.lanrobex.ooxml;

/** A document image taken from the export's drawable pool: the source its picture file is written from. */
public abstract class DrawableRef implements ImageSource2 {
}
