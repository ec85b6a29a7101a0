/*
 * Parses a maintenance-status JSON with Gson into a held MaintainBean, then reports whether
 * maintenance is active and gives its description.
 */
package com.zennomex.hrms.bean;

import com.google.gson.Gson;

public class MaintainBeanBiz {
    private MaintainBean maintainBean;
    /**
     * Returns this for chaining. If parsing fails, any previously held bean is kept.
     */
    public MaintainBeanBiz pareJson(String string){
        try {
            Gson gson = new Gson();
            maintainBean = gson.fromJson(string, MaintainBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }
    public boolean isMaintaining(){
        if (maintainBean==null){
            return false;
        }else {
            // Only the exact, case-sensitive value "start" counts as maintaining.
            if ("start".equals(maintainBean.getMaintenanceStatus())){
                return true;
            }
            return false;
        }
    }
    public String getMaintainDescribe(){
        if (maintainBean==null){
            return "";
        }
        return maintainBean.getMaintenanceDescribe();
    }
}
