package com.lanrobex.ooxml;

public class Gamma extends Element2 {
}
