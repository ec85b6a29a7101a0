package com.lanrobex.ooxml;

/** A property set a paragraph's reader hands on with the paragraph: the section properties it ends (FrameProps). */
public class OutputSink extends PropertySet2 {
}
