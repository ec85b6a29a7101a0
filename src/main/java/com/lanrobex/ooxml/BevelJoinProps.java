package com.lanrobex.ooxml;

/** The bevel line join child (a:bevel) of a line's properties. */
public class BevelJoinProps extends ModelElement {
}
