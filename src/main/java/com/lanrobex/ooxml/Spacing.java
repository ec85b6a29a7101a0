package com.lanrobex.ooxml;

/** w:spacing in run properties: the spacing between characters in twips (no content). */
public class Spacing extends ElementHandler {
}
