/*
 * Holds one mutable integer in a static field shared process-wide.
 */
package com.lanrobex.ooxml;

public final class CounterHolder {

	public static int value;
}
