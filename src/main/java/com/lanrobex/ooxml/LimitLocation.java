package com.lanrobex.ooxml;

/** Where an n-ary operator's limits go (m:limLoc): as scripts at its side, or under and over it. */
public enum LimitLocation {
	subSup, undOvr
}
