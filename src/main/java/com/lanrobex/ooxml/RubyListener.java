package com.lanrobex.ooxml;

/** Receives the ruby run a RubyParser read (top-level so RunElementParser can implement it without an inheritance cycle). */
public interface RubyListener {
    public void onRubyProperties(RubyRun props);
}
