package com.lanrobex.ooxml;

/** The pvml:textdata of a VML shape (TextDataElement); nothing of it is kept. */
public class Outline extends ModelElement {
}
