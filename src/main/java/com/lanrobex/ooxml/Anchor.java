package com.lanrobex.ooxml;

/** The anchor point of a 3D scene's backdrop (a:anchor): read and kept by its element only, nothing draws from it. */
public class Anchor extends ElementHandler {
}
