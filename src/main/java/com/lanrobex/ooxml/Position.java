package com.lanrobex.ooxml;

/** w:position in run properties: how far the text is raised or lowered, in half-points (no content). */
public class Position extends ElementHandler {
}
