package com.lanrobex.ooxml;

/** w:bdr in run properties: the border around the run (no content). */
public class Border extends ElementHandler {
}
