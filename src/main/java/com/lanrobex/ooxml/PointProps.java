package com.lanrobex.ooxml;

/** wp:simplePos of a drawing anchor: the point (x, y) in EMU. */
public class PointProps extends DrawingPoint {
}
