package com.lanrobex.ooxml;

/** w:subDoc read into a tree (SubDocHandler). */
public class PartReference extends ModelElement {
}
