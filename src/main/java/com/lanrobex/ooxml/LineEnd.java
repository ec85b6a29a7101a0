package com.lanrobex.ooxml;

/** An a:headEnd or a:tailEnd of a line, by element name. */
public class LineEnd extends LineEndProps {
}
