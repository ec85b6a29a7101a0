package com.lanrobex.ooxml;

/** The client anchor of a slide shape, as the slide builder reads it. */
public class ClientAnchor extends ShapeClientAnchor {
}
