/*
 * Turns a JSON response that holds a "rows" array into a list of InformationBean message-group
 * entries, one per row, in array order. parseJson is static and hands the list to a CallBack,
 * while getInformationListByString is an instance method that returns it. Both read the same eight
 * keys per row with the strict getters, so one missing key or one non-numeric unreadCount in any
 * row fails the whole parse rather than skipping that row.
 */
package com.zennomex.hrms.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationBiz {
    /**
     * The callback fires only after every row has parsed. On a JSONException the trace is printed
     * and callBack is not invoked at all. An input whose rows array is empty still calls success,
     * with an empty list.
     */
    public static void parseJson(String jsonString,CallBack callBack){
        try {
            JSONObject jsonObject  = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("rows");
            ArrayList<InformationBean> informationBeans = new ArrayList<>();
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject object = jsonArray.getJSONObject(i);
                String messageGroupName = object.getString("messageGroupName");
                String pushListTitle = object.getString("pushListTitle");
                String messageType = object.getString("messageType");
                String messageGroupCode = object.getString("messageGroupCode");
                // getInt also accepts a numeric string, so "unreadCount":3 and "unreadCount":"3"
                // both give 3, while 3.7 or "3.7" is truncated to 3.
                int unreadCount = object.getInt("unreadCount");
                String creationDate = object.getString("creationDate");
                String templateTypeCode = object.getString("templateTypeCode");
                String messageGroupIconUrl = object.getString("messageGroupIconUrl");
                InformationBean informationBean = new InformationBean();
                informationBean.setMessageGroupName(messageGroupName);
                informationBean.setPushListTitle(pushListTitle);
                informationBean.setMessageType(messageType);
                informationBean.setMessageGroupCode(messageGroupCode);
                informationBean.setUnreadCount(unreadCount);
                informationBean.setCreationDate(creationDate);
                informationBean.setTemplateTypeCode(templateTypeCode);
                informationBean.setMessageGroupIconUrl(messageGroupIconUrl);
                informationBeans.add(informationBean);
            }
            // success runs synchronously on the caller's thread, once the full list is built.
            callBack.success(informationBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same row mapping as parseJson, but the list is returned. On a parse error it returns null,
     * so a failure is told apart from an empty list.
     */
    public ArrayList<InformationBean> getInformationListByString(String string){
        // The list is created before parsing, so an empty rows array returns an empty list rather
        // than null.
        ArrayList<InformationBean> informationBeans = new ArrayList<>();
        try {
            // Rows are mapped exactly as in parseJson, so any change to the keys or setters has to
            // be made in both loops.
            JSONObject object = new JSONObject(string);
            JSONArray jsonArray = object.getJSONArray("rows");
            for (int i = 0;i<jsonArray.length();i++){
                JSONObject object1 = jsonArray.getJSONObject(i);
                String messageGroupName = object1.getString("messageGroupName");
                String pushListTitle = object1.getString("pushListTitle");
                String messageType = object1.getString("messageType");
                String messageGroupCode = object1.getString("messageGroupCode");
                int unreadCount = object1.getInt("unreadCount");
                String creationDate = object1.getString("creationDate");
                String templateTypeCode = object1.getString("templateTypeCode");
                String messageGroupIconUrl = object1.getString("messageGroupIconUrl");
                InformationBean informationBean = new InformationBean();
                informationBean.setMessageGroupName(messageGroupName);
                informationBean.setPushListTitle(pushListTitle);
                informationBean.setMessageType(messageType);
                informationBean.setMessageGroupCode(messageGroupCode);
                informationBean.setUnreadCount(unreadCount);
                informationBean.setCreationDate(creationDate);
                informationBean.setTemplateTypeCode(templateTypeCode);
                informationBean.setMessageGroupIconUrl(messageGroupIconUrl);
                informationBeans.add(informationBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return informationBeans;
    }
    /**
     * Receives the list from parseJson. It has a single success method and no error counterpart.
     */
    public interface CallBack{
        void success(ArrayList<InformationBean> informationBeans);
    }
}
