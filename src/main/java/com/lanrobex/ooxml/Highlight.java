package com.lanrobex.ooxml;

/** w:highlight of a run (its highlight colour). */
public class Highlight extends ElementHandler {
}
