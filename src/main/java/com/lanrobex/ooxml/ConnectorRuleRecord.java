package com.lanrobex.ooxml;

/** The connector rule (0xF012) under the name the OfficeArt record factory gives it. */
public class ConnectorRuleRecord extends ConnectorRule {
}
