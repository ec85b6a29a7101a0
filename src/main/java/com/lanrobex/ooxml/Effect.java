package com.lanrobex.ooxml;

/** w:effect of a run (an animated text effect). */
public class Effect extends ElementHandler {
}
