package com.lanrobex.ooxml;

/** m:limLoc of an n-ary operator's properties: undOvr or subSup as val. */
public class LimLoc extends MathValue {
}
