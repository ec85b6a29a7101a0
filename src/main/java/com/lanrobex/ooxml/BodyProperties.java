package com.lanrobex.ooxml;

/** wps:bodyPr of a Word shape as WordprocessingShape keeps it. */
public class BodyProperties extends ModelElement {
}
