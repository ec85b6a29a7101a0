package com.lanrobex.ooxml;

/** The group child of a blip's model (ShapeProperties4). */
public class GroupChild extends ModelElement {
}
