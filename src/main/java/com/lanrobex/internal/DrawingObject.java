package com.lanrobex.internal;

/** An object of a sheet's drawing (ObjectData, PictureEntry), in the order the drawing holds them. */
public abstract class DrawingObject {
}
