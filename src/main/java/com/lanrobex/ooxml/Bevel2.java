package com.lanrobex.ooxml;

/** o:extrusion of a VML shape (the node ExtrusionElement hands on). */
public class Bevel2 extends Element2 {
}
