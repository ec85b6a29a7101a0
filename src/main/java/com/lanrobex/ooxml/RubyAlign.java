package com.lanrobex.ooxml;

/** w:rubyAlign in ruby properties: how the ruby text is aligned over its base (no content). */
public class RubyAlign extends ElementHandler {
}
