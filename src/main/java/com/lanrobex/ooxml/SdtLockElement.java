package com.lanrobex.ooxml;

/** w:lock of sdt properties read into a tree (LockHandler); the lock kind is not kept. */
public class SdtLockElement extends ModelElement {
}
