package com.lanrobex.ooxml;

/**
 * wp:wrapSquare of a framework-1 anchor (AnchorDrawing.wrapSquare): only its presence is kept; its
 * wrap side, distances and effect extent are not read.
 */
public class WrapSquareElement extends ElementHandler {
}
