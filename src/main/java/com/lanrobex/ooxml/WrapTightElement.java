package com.lanrobex.ooxml;

/**
 * wp:wrapTight of a framework-1 anchor (AnchorDrawing.wrapTight): only its presence is kept; its
 * polygon and attributes are not read.
 */
public class WrapTightElement extends ElementHandler {
}
