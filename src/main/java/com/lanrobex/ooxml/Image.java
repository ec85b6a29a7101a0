package com.lanrobex.ooxml;

/** w:permStart read into a tree (PermStartHandler). */
public class Image extends ModelElement {
}
