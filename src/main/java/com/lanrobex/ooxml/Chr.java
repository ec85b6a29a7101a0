package com.lanrobex.ooxml;

/** m:chr of an n-ary operator's or group character's properties: its character as val. */
public class Chr extends MathValue {
}
