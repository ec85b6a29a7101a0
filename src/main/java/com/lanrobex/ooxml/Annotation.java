package com.lanrobex.ooxml;

/** m:oMath read into a tree (OMathHandler). */
public class Annotation extends Element2 {
}
