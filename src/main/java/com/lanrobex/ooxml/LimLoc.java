package com.lanrobex.ooxml;

/** m:limLoc of an n-ary operator's properties (undOvr or subSup as val); not kept, as for m:chr. */
public class LimLoc extends ElementHandler {
}
