package com.lanrobex.ooxml;

/** wp:posOffset of a floating drawing's position: the offset in EMU (its text). */
public class PosOffset extends ElementHandler {
}
