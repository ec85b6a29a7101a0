package com.zennomex.hrms.global;

/**
 * Build-wide switches.
 */
public class Config {
    /**
     * A build for use outside the company (push tag "production" either way).
     */
    public static boolean EXTERNAL_RELEASE = true;
}
