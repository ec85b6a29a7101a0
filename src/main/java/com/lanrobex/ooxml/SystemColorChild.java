package com.lanrobex.ooxml;

/**
 * An a:sysClr read by SysClrHandler: the system colour's name (val), the last colour it had
 * (lastClr, hex RGB) and its colour transform children in document order.
 */
public class SystemColorChild extends ModelElement {
	public String lastClr;
	public String val;
}
