package com.zennomex.hrms.bean;

/**
 * An emoji entry of EmojiUtils' tables, which hold no entries yet.
 */
public class EmojiBean {
}
