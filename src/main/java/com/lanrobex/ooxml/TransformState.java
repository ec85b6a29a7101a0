package com.lanrobex.ooxml;

/** The state of the transform of the selected object in a WordView (RotateHandle sets it). */
public class TransformState {
	public boolean modified;
}
