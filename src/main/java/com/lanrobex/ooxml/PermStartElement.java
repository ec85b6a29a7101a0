package com.lanrobex.ooxml;

/** w:permStart read into a tree (PermStartHandler). */
public class PermStartElement extends ModelElement {
}
