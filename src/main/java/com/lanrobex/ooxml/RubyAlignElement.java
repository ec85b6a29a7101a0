package com.lanrobex.ooxml;

/** w:rubyAlign of ruby properties read into a tree (RubyAlignParser). */
public class RubyAlignElement extends ModelElement {
}
