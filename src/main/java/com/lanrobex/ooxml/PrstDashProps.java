package com.lanrobex.ooxml;

/** A line's preset dash (a:prstDash); nothing uses it. */
public class PrstDashProps {
}
