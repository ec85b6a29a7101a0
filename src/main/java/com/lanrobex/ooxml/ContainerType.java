package com.lanrobex.ooxml;

/** The kind of record container a resource of a binary presentation was found in. */
public enum ContainerType {
	DocumentContainer, ExternalOleObjectStg, HandoutContainer, MainMasterContainer, NotesContainer, SlideContainer
}
