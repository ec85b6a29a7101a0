package com.lanrobex.ooxml;

/** w:ptab (an absolute position tab) of a run read into a tree (PtabHandler). */
public class PositionalTabElement extends ModelElement {
}
