package com.lanrobex.ooxml;

/** The password of an encrypted document was not given. */
public class MissingDataException extends Exception {
}
