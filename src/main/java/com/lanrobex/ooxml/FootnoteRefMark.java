package com.lanrobex.ooxml;

/** A note reference mark as the tree writer names it among runs; it writes nothing for it. */
public class FootnoteRefMark {
}
