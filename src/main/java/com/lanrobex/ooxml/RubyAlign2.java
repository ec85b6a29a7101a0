package com.lanrobex.ooxml;

/** Skeleton from its callers (the w:rubyAlign element of a rubyPr); UNWRITTEN bodies are not written yet. */
public class RubyAlign2 extends Element2 {
}
