package com.lanrobex.ooxml;

import com.lanrobex.internal.DrawingObject;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingManager extends DrawingManager2 {
	public java.util.List<DrawingObject> objects;
}
