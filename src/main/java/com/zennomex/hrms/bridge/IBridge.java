package com.zennomex.hrms.bridge;

/**
 * The way a bridge action answers the page: success and error call the callbacks the page named, toJS calls
 * any page function with one string argument.
 */
public interface IBridge {

    void success(String jsonStr);

    void error(String jsonStr);

    void toJS(String method, String param);
}
