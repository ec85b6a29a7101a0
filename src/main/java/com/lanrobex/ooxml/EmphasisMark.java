package com.lanrobex.ooxml;

/** w:em of a run (the emphasis mark over its characters) in the Word model. */
public class EmphasisMark extends ModelElement {
}
