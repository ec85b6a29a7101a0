/*
 * Builds InformationDetailBean objects from a JSON response whose "rows" array holds message
 * details. To each one it attaches a PushBean that a shared PushBeanBiz parses from the row's
 * extrasParams text. Rows are added in array order, and the list is returned even when parsing
 * stops partway.
 */
package com.zennomex.hrms.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailBiz {
    private PushBeanBiz pushBeanBiz = new PushBeanBiz();
    /**
     * A JSONException ends the loop. Rows finished before it stay in the result, so the list can
     * be shorter than rows and the caller sees no error.
     */
    public ArrayList<InformationDetailBean> getInformationDetailList(String string){
        ArrayList<InformationDetailBean> informationDetailBeans = new ArrayList<>();
        try {
            JSONObject  jsonObject = new JSONObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("rows");
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                String pushListTitle = itemObject.getString("pushListTitle");//消息标题
                // Only redirectUrl and extrasParams are read with optString, so they are the only
                // keys that may be absent; the other six are required.
                String redirectUrl = itemObject.optString("redirectUrl");//重定向地址
                String messageLineId = itemObject.getString("messageLineId");//消息明细ID
                String messageType = itemObject.getString("messageType");//消息类型
                String isRead = itemObject.getString("isRead");//是否已读
                String isOnline = itemObject.getString("isOnline");//是否在线版本
                String pushListContent = itemObject.getString("pushListContent");//消息正文
                String creationDate = itemObject.getString("creationDate");//创建日期
                // optString returns the JSON text of a nested object, so extrasParams may be sent
                // either as an object or as a string that holds JSON.
                String params = itemObject.optString("extrasParams","");
                PushBean bushByString = pushBeanBiz.getBushByString(params);
                InformationDetailBean informationDetailBean = new InformationDetailBean();
                informationDetailBean.setPushListTitle(pushListTitle);
                informationDetailBean.setRedirectUrl(redirectUrl);
                informationDetailBean.setMessageLineId(messageLineId);
                informationDetailBean.setMessageType(messageType);
                informationDetailBean.setIsRead(isRead);
                informationDetailBean.setIsOnline(isOnline);
                informationDetailBean.setPushListContent(pushListContent);
                informationDetailBean.setCreationDate(creationDate);
                // Only pushBean is set, so this bean's extrasParams field stays null.
                informationDetailBean.setPushBean(bushByString);
                informationDetailBeans.add(informationDetailBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return informationDetailBeans;
    }
}
