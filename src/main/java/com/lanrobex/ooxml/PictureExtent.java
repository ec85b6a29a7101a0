package com.lanrobex.ooxml;

/** wp:effectExtent of a drawing or its wrap read into a tree (the extents are not kept: nothing reads them). */
public class PictureExtent extends ModelElement {
}
