package com.lanrobex.ooxml;

/** A line's solid fill (a:solidFill); nothing uses it. */
public class SolidFillProps {
}
