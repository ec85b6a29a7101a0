package com.lanrobex.office.word.resource;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ResourceCenterFactoryImpl {
}
