package com.lanrobex.ooxml;

/** The property set of a section as a reader hands it on (FrameProps). */
public class OutputSink extends PropertySet2 {
}
