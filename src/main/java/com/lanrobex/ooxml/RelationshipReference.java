package com.lanrobex.ooxml;

/** A reference to a relationship of the part (an r:id) found in run content or section properties. */
public class RelationshipReference extends ModelElement {
}
