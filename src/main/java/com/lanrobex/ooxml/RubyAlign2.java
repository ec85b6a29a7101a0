package com.lanrobex.ooxml;

/** w:rubyAlign of ruby properties read into a tree (RubyAlignParser). */
public class RubyAlign2 extends ModelElement {
}
