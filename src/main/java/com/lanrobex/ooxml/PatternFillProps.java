package com.lanrobex.ooxml;

/** A line's pattern fill (a:pattFill); nothing uses it. */
public class PatternFillProps {
}
