package com.lanrobex.ooxml;

/** c:shape of a 3D bar chart or series (box, cylinder, cone, pyramid); the renderer draws every bar as a box, so its val is not kept. */
public class ShapeElement extends ElementHandler {
}
