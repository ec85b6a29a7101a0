package com.lanrobex.ooxml;

public class Hue extends Element2 {
}
