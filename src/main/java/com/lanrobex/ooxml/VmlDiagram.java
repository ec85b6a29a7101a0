package com.lanrobex.ooxml;

/** The o:diagram of a VML group (DiagramElement); nothing of it is kept. */
public class VmlDiagram extends ModelElement {
}
