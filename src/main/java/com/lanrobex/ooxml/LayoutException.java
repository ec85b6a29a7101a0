package com.lanrobex.ooxml;

/** A document could not be laid out for writing (the .doc writer's tables and runs). */
public class LayoutException extends Exception {
}
