package com.lanrobex.ooxml;

/** x:ClientData of a VML shape, kept by the VML shape models (clientData). */
public class Fill4 extends Element2 {
}
