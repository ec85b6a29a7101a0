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

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionsValue() {
        return optionsValue;
    }

    public void setOptionsValue(String optionsValue) {
        this.optionsValue = optionsValue;
    }
}
