package com.lanrobex.ooxml;

/**
 * pvml:textdata of a VML shape (the node TextDataElement hands on), kept by the VML shape models
 * (outline).
 */
public class Outline extends Element2 {
}
