package com.lanrobex.ooxml;

/** w:outlineLvl of a paragraph in the Word model. */
public class Outline2 extends ModelElement {
}
