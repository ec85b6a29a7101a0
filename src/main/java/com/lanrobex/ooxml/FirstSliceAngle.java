package com.lanrobex.ooxml;

/** c:firstSliceAng: its integer val. */
public class FirstSliceAngle extends IntValue {
}
