package com.lanrobex.ooxml;

/** w:subDoc read into a tree (SubDocHandler). */
public class Bookmark3 extends Element2 {
}
