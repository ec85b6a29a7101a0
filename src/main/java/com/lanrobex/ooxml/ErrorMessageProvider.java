/*
 * Maps numeric error codes to fixed English messages. Codes 102 and 103 share one message, and any
 * other code gives an empty string, not null.
 */
package com.lanrobex.ooxml;

import android.content.Context;

public final class ErrorMessageProvider implements ErrorProvider {

    private Context context;
    
    public ErrorMessageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getErrorMessage(int code) {
        switch (code) {
        case 101:
        	return "File not exist.";
        case 102:
        	return "Fail to open file.";
        case 103:
        	return "Fail to open file.";

        default:
            return "";
        }            
    }
}
