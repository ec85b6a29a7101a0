package com.lanrobex.ooxml;

/** wp:effectExtent of a drawing anchor or inline read into a tree (EffectExtentHandler). */
public class EffectExtentProps extends ModelElement {
}
