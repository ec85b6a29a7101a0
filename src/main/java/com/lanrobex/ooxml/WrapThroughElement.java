package com.lanrobex.ooxml;

/**
 * wp:wrapThrough of a framework-1 anchor (AnchorDrawing.wrapThrough): only its presence is kept;
 * its polygon and attributes are not read.
 */
public class WrapThroughElement extends ElementHandler {
}
