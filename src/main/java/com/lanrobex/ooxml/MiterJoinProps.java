package com.lanrobex.ooxml;

/** A line's miter join (a:miter); nothing uses it. */
public class MiterJoinProps {
}
