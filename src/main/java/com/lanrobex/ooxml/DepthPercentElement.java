package com.lanrobex.ooxml;

/** c:depthPercent: its integer val. */
public class DepthPercentElement extends IntValue {
}
