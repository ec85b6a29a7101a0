/*
 * Builds a PushBean from JSON object text by copying eight optional keys.
 */
package com.zennomex.hrms.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBeanBiz {
    /**
     * Every key is read with optString, so missing keys do not fail the parse. Only text that is
     * not a JSON object fails, and then the method returns null instead of a bean.
     * InformationDetailBiz stores the result directly, so a detail bean's PushBean may be null.
     */
    public PushBean getBushByString(String string){
            PushBean pushBean = new PushBean();
            try {
                JSONObject object = new JSONObject(string);
                String messageLineId = object.optString("messageLineId");
                String menuId = object.optString("menuId");
                String menuLocalPath = object.optString("menuLocalPath");
                String extras = object.optString("extras");
                String menuResource = object.optString("menuResource");
                String menuType = object.optString("menuType");
                String menuName = object.optString("menuName");
                String isCoverNavBar = object.optString("isCoverNavBar");
                // redirectUrl is not read here, so it stays null on the returned bean.
                pushBean.setMenuId(menuId);
                pushBean.setExtras(extras);
                pushBean.setMenuLocalPath(menuLocalPath);
                pushBean.setMenuResource(menuResource);
                pushBean.setMenuType(menuType);
                pushBean.setMenuName(menuName);
                pushBean.setIsCoverNavBar(isCoverNavBar);
                pushBean.setMessageLineId(messageLineId);
                return pushBean;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
    }
}
