package com.lanrobex.ooxml;

/** Receives a text model's pending edits when they are undone (TextModel2.sink); the document's own log undoes everything else. */
public class UndoHandler {
}
