package com.lanrobex.ooxml;

/** The p:nvPicPr of a picture: its cNvPr and cNvPicPr children, kept by ModelElement. */
public class NvPicPr extends ModelElement {
}
