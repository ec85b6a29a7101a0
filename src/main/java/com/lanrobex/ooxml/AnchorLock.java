package com.lanrobex.ooxml;

/** The w10:anchorlock of a VML shape: its presence locks the anchor (AnchorLockElement); the transform and wrap builders take it as a sign of an inline shape. */
public class AnchorLock extends ModelElement {
}
