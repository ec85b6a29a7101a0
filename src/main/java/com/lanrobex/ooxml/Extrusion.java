package com.lanrobex.ooxml;

/** The o:extrusion of a VML shape (ExtrusionElement); nothing of it is kept. */
public class Extrusion extends ModelElement {
}
