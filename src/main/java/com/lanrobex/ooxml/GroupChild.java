package com.lanrobex.ooxml;

/** The group child of a blip's model (BlipElement). */
public class GroupChild extends ModelElement {
}
