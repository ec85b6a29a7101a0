package com.lanrobex.ooxml;

/**
 * A shape that shows an image, which RunParser.addPictureShape takes as a picture beside a
 * PictureShape; no shape class is one yet.
 */
public interface ImageShape {
}
