package com.lanrobex.ooxml;

/** What a touch hit in the Word view: the object under the finger, its resize handle and the area of it. */
public class HitState {
	public TransformHandle target;
	public TransformHandle noTarget;
	public ResizeHandle handle;
	public GestureHandler.ClickArea clickArea;
	public void onRepeatTap() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
