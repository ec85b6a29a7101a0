package com.lanrobex.ooxml;

/** m:chr of an n-ary operator's or group character's properties (its character as val); the equation model does not take it from the parse, so it is not kept. */
public class Chr extends ElementHandler {
}
