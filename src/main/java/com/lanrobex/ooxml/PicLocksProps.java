package com.lanrobex.ooxml;

/** A picture's locks (a:picLocks); nothing uses it. */
public class PicLocksProps {
}
