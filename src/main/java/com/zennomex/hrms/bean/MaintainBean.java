package com.zennomex.hrms.bean;

/**
 * The whole-app maintenance notice of i/api/queryNewWholeContent.
 */
public class MaintainBean {
    /**
     * "start" while the service is under maintenance.
     */
    private String maintenanceStatus;
    private String maintenanceDescribe;

    public String getMaintenanceStatus() {
        return maintenanceStatus;
    }

    public void setMaintenanceStatus(String maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }

    public String getMaintenanceDescribe() {
        return maintenanceDescribe;
    }

    public void setMaintenanceDescribe(String maintenanceDescribe) {
        this.maintenanceDescribe = maintenanceDescribe;
    }
}
