package com.lanrobex.ooxml;

/** Receives the ruby run a RubyParser read (top-level so RunParser2 can implement it without an inheritance cycle). */
public interface RubyListener {
    public void onRubyProperties(RubyRun props);
}
