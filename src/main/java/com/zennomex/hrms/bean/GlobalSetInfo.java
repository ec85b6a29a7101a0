package com.zennomex.hrms.bean;

/**
 * One security option of i/api/device/getInfo, e.g. IS_SCREEN_CAPTURE = "Y".
 */
public class GlobalSetInfo {
    private String optionName;
    private String optionsValue;

    public String getOptionName() {
        return optionName;
    }

    public String getOptionsValue() {
        return optionsValue;
    }
}
