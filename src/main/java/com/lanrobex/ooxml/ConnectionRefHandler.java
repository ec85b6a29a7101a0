package com.lanrobex.ooxml;

/** The a:stCxn or a:endCxn of a connector's non-visual properties: the connection at its start or end. */
public class ConnectionRefHandler extends ElementHandler {
}
