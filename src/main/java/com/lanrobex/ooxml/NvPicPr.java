package com.lanrobex.ooxml;

/** The p:nvPicPr of a picture: its cNvPr and cNvPicPr children, kept by Element2. */
public class NvPicPr extends Element2 {
}
