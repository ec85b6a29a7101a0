package com.lanrobex.ooxml;

/** w:u in run properties: the underline kind and colour (no content). */
public class Underline extends ElementHandler {
}
