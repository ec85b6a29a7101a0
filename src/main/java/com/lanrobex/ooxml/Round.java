package com.lanrobex.ooxml;

/** The round line join child (a:round) of a line's properties. */
public class Round extends ModelElement {
}
