/*
 * Declares a final class that has no members.
 */
package com.lanrobex.ooxml;

public final class StrokeStyleMaps {

}
