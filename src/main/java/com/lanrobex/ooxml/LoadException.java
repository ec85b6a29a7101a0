package com.lanrobex.ooxml;

/** A record source could not be loaded. */
public class LoadException extends Exception {
}
