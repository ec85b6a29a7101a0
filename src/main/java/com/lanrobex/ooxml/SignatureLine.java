package com.lanrobex.ooxml;

/** The o:signatureline of a VML shape (SignatureLineElement); nothing of it is kept. */
public class SignatureLine extends ModelElement {
}
