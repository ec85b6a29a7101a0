package com.zennomex.hrms.http;

/**
 * Why a contact or group request shows an error panel instead of data.
 */
public enum NetErrorType {
    NOPERMISSION,
    UNKNOW,
    SERVER_ERROR,
    NO_DATA
}
