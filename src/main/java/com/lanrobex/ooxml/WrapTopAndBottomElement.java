package com.lanrobex.ooxml;

/**
 * wp:wrapTopAndBottom of a framework-1 anchor (AnchorDrawing.wrapTopAndBottom): only its presence
 * is kept; its distances and effect extent are not read.
 */
public class WrapTopAndBottomElement extends ElementHandler {
}
