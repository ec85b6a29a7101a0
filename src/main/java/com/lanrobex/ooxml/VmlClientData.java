package com.lanrobex.ooxml;

/** The x:ClientData of a VML shape (spreadsheet settings of a shape); the Word handlers skip that element, so it is never made and the models only route it. */
public class VmlClientData extends ModelElement {
}
