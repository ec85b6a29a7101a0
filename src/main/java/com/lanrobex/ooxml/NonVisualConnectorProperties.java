package com.lanrobex.ooxml;

/** wps:cNvCnPr of a Word shape as WordprocessingShape keeps it. */
public class NonVisualConnectorProperties extends ModelElement {
}
