package com.lanrobex.ooxml;

/** The bullet triples of a slide shape's client data. */
public class TriplesRecord extends TripleArrayRecord {
}
