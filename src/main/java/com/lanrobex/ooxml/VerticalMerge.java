package com.lanrobex.ooxml;

/** w:vMerge of cell properties read into a tree, its value as the tree writer reads a vertical merge. */
public class VerticalMerge extends VerticalMergeElement {
}
