package com.lanrobex.ooxml;

/** A floating table's position as the tree writer names it among table properties; it skips it. */
public class TablePositionProperties {
}
