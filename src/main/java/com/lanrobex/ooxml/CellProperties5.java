package com.lanrobex.ooxml;

/** w10:anchorlock of a VML shape (the node AnchorLockElement hands on). */
public class CellProperties5 extends Element2 {
}
