package com.lanrobex.ooxml;

/** Skeleton from its callers; an a:headEnd or a:tailEnd of a line, by element name. */
public class LineEnd extends LineEndProps {
}
