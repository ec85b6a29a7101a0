package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GraphicProperties {
	public Extension extension;
	public LineGroup shapeBase;
	public ShapeProperties5 shapeProps;
	/** The picture's extension list: the locks it carries. */
	public static class Extension {
		public Locks locks;
	}
	public static class Locks {
		public ExtLockFlags extLocks;
	}
}
