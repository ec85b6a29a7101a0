package com.lanrobex.ooxml;

/** The flags a line or property scan carries from step to step; each caller keeps its own. */
public class BidiState {
	public boolean canWrap;
	public boolean forward;
	public boolean resolved;
}
