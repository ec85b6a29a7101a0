package com.lanrobex.ooxml;

/** The picture format element of a picture's options: read for its place, its children are not kept. */
public class PictureFormat extends ElementHandler {
}
