package com.lanrobex.ooxml;

/** The o:callout of a VML shape (CalloutElement); nothing of it is kept. */
public class Border2 extends Element2 {
}
