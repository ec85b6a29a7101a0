package com.lanrobex.ooxml;

/** w:w in run properties: the characters' width scale in percent (no content). */
public class TextScale extends ElementHandler {
}
