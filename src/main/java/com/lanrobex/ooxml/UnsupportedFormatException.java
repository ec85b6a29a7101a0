package com.lanrobex.ooxml;

/** The file is of a type the controller given it does not open. */
public class UnsupportedFormatException extends RuntimeException {
}
