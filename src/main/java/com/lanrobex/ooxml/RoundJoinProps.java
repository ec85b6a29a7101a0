package com.lanrobex.ooxml;

/** A line's round join (a:round); nothing uses it. */
public class RoundJoinProps {
}
