package com.lanrobex.ooxml;

/** Marks the handlers that take this kind of child; it declares nothing of its own. */
public interface ChildAcceptor2 {
}
