/*
 * Gives a loader or builder access to a TransactionLog's tables, stores and views through
 * LogAccess, mostly by delegating to the log's methods and fields. Some calls skip the log's own
 * steps. addRecord appends to records directly, and setTitle changes only the in-memory title.
 * reopenLog finishes by writing a snapshot and marking the log closed.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Map;

public final class TransactionLogView implements LogAccess {

    private TransactionLog log;

    public TransactionLogView(TransactionLog log) {

        this.log = log;

    }

    @Override
    public final void clearPool() {
        log.constantPool.clear();
    }

    @Override
    public final int indexOfRecord(PropertySet record) {
        return log.indexOfRecord(record);
    }

    @Override
    public final int addEntry(ImageSource2 p) {
        return log.addEntry(p);
    }

    @Override
    public final int addAux(DrawingObject p) {
        return log.addAux(p);
    }

    /**
     * The first value cached for a name is kept, and later values for the same name are ignored.
     */
    @Override
    public final void cacheName(String name, Short len) {

        if (log.nameIndex.get(name) == null) {
            log.nameIndex.put(name, len);
        }

    }

    @Override
    public final Map<String, Short> getNameIndex() {
        return log.nameIndex;
    }

    @Override
    public final int addSequence(ThemeBuilder p) {
        return log.addSequence(p);
    }

    /**
     * Appends straight to the records list, without the main-stream append and logObject call that
     * TransactionLog.addRecord makes; returns the new last index.
     */
    @Override
    public final int addRecord(FontIndexTable z) {

        log.records.add(z);

        return log.records.size() - 1;
    }

    @Override
    public final int addSymbol(StyleEntry z) {
        return log.symbolTable.addEntry(z);
    }

    @Override
    public final TransactionLog getLog() {
        return log;
    }

    /**
     * Each view getter creates its store if needed, so a creation failure marks the log failed and
     * surfaces as an unchecked exception.
     */
    @Override
    public final XmlSink getImageView() {
        RunAttributeList s = (RunAttributeList) log.getImageStore();
        return s.getRunSetView();
    }

    @Override
    public final XmlSink getIndexView() {
        RunAttributeList s = (RunAttributeList) log.getIndexStore();
        return s.getRunSetView();
    }

    @Override
    public final int indexOfName(String name) {
        return log.indexOfName(name);
    }

    @Override
    public final XmlSink getBlobView() {
        RunAttributeList s = (RunAttributeList) log.getBlobStore();
        return s.getRunSetView();
    }

    @Override
    public final XmlSink getTextView() {
        RunAttributeList s = (RunAttributeList) log.getTextStore();
        return s.getRunSetView();
    }

    @Override
    public final XmlSink getFormatView() {
        RunAttributeList s = (RunAttributeList) log.getFormatStore();
        return s.getRunSetView();
    }

    @Override
    public final TextSink getMainStreamView() {
        TextModel2 m = log.mainStream;
        return m.getSelection();
    }

    @Override
    public final int lookupName(String name) {
        return BuiltinStyles.findOrCreateStyle(name, log);
    }

    /**
     * Reapplying defaults clears the constant pool, then a new snapshot is written before the log
     * is marked closed. On failure, switchLogFile has already set STATUS_FAILED, so only the
     * handle is cleared.
     */
    @Override
    public final void reopenLog() {

        try {
            log.initialize();
            log.switchLogFile();
            log.setStatus(TransactionLog.STATUS_CLOSED);
            log.handle = null;
        } catch (IOException e) {
            log.handle = null;
        }
    }

    @Override
    public final void registerRecord(PropertySet z) {
        log.symbolTable.setTableProperties(z);
    }

    @Override
    public final void unregisterRecord(PropertySet z) {
        log.symbolTable.setCellDefaults(z);
    }

    /**
     * Goes through TransactionLog.registerRecord, which also passes the record to logObject as
     * action 7.
     */
    @Override
    public final void setLastRecord(PropertySet z) {
        log.registerRecord(z);
    }

    @Override
    public final void setTitle(String title) {
        // The title reaches the state file only at the next state sync.
        log.documentTitle = title;
    }

    @Override
    public final void addDefaultListener() {
        log.addListener(DefaultListeners.create());
    }

}
