/*
 * Searches instant-messaging data for one key across up to four sources and feeds a sectioned
 * result screen. The sources are message history and discussion conversations through
 * RongIMClient, plus staff and group search endpoints. The screen type given at construction
 * narrows which sources run. search resets shared state, stores the key as currentKey and starts
 * the lookups that type needs; each callback ignores results whose key is no longer currentKey.
 * Message and discussion lookups each raise finishNum, and updateDataset builds the combined list
 * only when finishNum equals targetNum. Contact and group results reach the screen as they arrive
 * and are handed again after the combined list if their key still matches.
 */
package com.zennomex.hrms.im.presenter;

import android.util.Log;
import android.widget.Toast;

import com.zennomex.hrms.bean.ColleagueSearchBean;
import com.zennomex.hrms.bean.ColleagueSearchBeanBiz;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.IIMSearchActivity;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.GroupInfoBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息搜索的主要业务逻辑
 */

public class IMSearchActivityPresenter {
    /**
     * Log tag for contact and group search failures; the detail-lookup error in getDetailsForOne
     * logs under a fixed tag instead.
     */
    private static final String TAG = IMSearchActivityPresenter.class.getName();

    /**
     * 全部
     */
    public static final int TYPE_ALL = 0;
    /**
     * 聊天频道
     */
    public static final int TYPE_PRIVATE = 1;
    /**
     * 讨论组
     */
    public static final int TYPE_DISSCUSSION = 2;
    /**
     * 聊天记录
     */
    public static final int TYPE_MESSAGE = 3;
    /**
     * 群组
     */
    public static final int TYPE_GROUP = 4;

    /**
     * Presenter中实现的界面抽象类
     */
    private IIMSearchActivity iIMSearchActivity;
    /**
     * 需要等异步任务完成才更新界面，该值是需要完成的异步任务数量
     */
    private int targetNum = 3;
    /**
     * 完成的任务数目，当finishNum == targetNum时开始刷新界面
     */
    private int finishNum = 0;
    /**
     * 搜索结果数据源
     */
    private ArrayList<ConversationInfo> resultConversationInfos = new ArrayList<>();

    /**
     * Conversations whose message history matched the key, filled once by addMsgConversationInfos
     * after all single-match detail lookups have answered; updateDataset shows them under the
     * chat-record header.
     */
    private ArrayList<ConversationInfo> msgConversationInfos = new ArrayList<>();

    /**
     * 符合条件的联系人列表
     */
    private ArrayList<ConversationInfo> contPrivateConversationInfos = new ArrayList<>();

    /**
     * 符合条件的讨论组列表
     */
    private ArrayList<ConversationInfo> conDiscussionConversationInfos = new ArrayList<>();
    /**
     * Group items for the latest key, cleared and rebuilt in getGroupConversationList rather than
     * in search, and handed again by updateDataset when groupKey equals the finished key.
     */
    private ArrayList<ConversationInfo> conGroupConversationInfos = new ArrayList<>();

    /**
     * Parser for the staff search response, created on the first successful response and reused
     * afterwards.
     */
    private ColleagueSearchBeanBiz colleagueSearchBeanBiz;
    /**
     * 区分是点击具体条目之后跳过来的还是搜索结果界面
     */
    private int type = 0;
    /**
     * Parser for the group search response, created lazily in the same way as
     * colleagueSearchBeanBiz.
     */
    private GroupInfoBiz groupInfoBiz;
    /**
     * 联系人、群组结果已到达时的搜索条件，结果先于合并列表到达时在updateDataset中再交给界面
     */
    private String contactKey, groupKey;
    /**
     * 当前搜索条件，其他条件的回调结果不再处理
     */
    private String currentKey;

    /**
     * type picks which lookups search starts and which sections updateDataset builds; with a value
     * matching none of the TYPE_ constants, search only clears state and starts nothing.
     */
    public IMSearchActivityPresenter(IIMSearchActivity iIMSearchActivity, int type){
        this.iIMSearchActivity = iIMSearchActivity;
        this.type = type;
    }

    /**
     * 初始化联系人、聊天记录、讨论组、群组
     * @param key
     */
    public void search(String key){
        //搜索之前需要将加载的数据制空
        finishNum = 0;
        // Set before any lookup starts, so callbacks carrying an earlier key see the mismatch and
        // return without touching the lists or counters.
        currentKey = key;
        resultConversationInfos.clear();
        msgConversationInfos.clear();
        contPrivateConversationInfos.clear();
        conDiscussionConversationInfos.clear();
        // Forgets which key the held contact and group lists belong to, so updateDataset does not
        // re-hand lists from an earlier search.
        contactKey = groupKey = null;

        // An empty key hands the just-cleared, empty result list to the screen and starts no
        // lookup.
        if (StringUtils.isEmpty(key)){
            iIMSearchActivity.updateDataSet(key, resultConversationInfos);
            return;
        }
        //走这里是从搜索主界面过来，四个任务都需要启动，其中两个计入完成数
        if (this.type == TYPE_ALL) {
            // Only searchConversationList and searchDiscussionConversationList count toward
            // finishNum. Contact and group results reach the view separately through
            // updateContactSet and updateGroupSet; those that came before the combined list are
            // handed again after it (updateDataset).
            targetNum = 2;
            searchConversationList(key);
            searchDiscussionConversationList(key);
            searchContact(key);
            searchGroup(key);
        }else if (this.type == TYPE_PRIVATE){
            // Contacts-only screen: the header and '>' items are shown at once and no counted
            // lookup starts, so finishNum never reaches targetNum and updateDataset builds
            // nothing; the contacts arrive only through updateContactSet.
            ConversationInfo mConversationInfo = new ConversationInfo();
            mConversationInfo.setTargetName("联系人");
            mConversationInfo.setType(5);
            resultConversationInfos.add(mConversationInfo);

            //用于显示'>'的数据模型
            ConversationInfo conversationInfo1 = new ConversationInfo();
            conversationInfo1.setType(8);
            resultConversationInfos.add(conversationInfo1);

            //不是从主界面或者部分结果界面过来的，不用更新全部四项界面
            iIMSearchActivity.updateDataSet(key, resultConversationInfos);

            searchContact(key);
        } else if (this.type == TYPE_DISSCUSSION){
            // Only the discussion lookup counts here, so its single callback completes the search.
            targetNum = 1;
            searchDiscussionConversationList(key);
        }
        else if (this.type == TYPE_MESSAGE){
            // Only the message lookup counts, so the build runs once addMsgConversationInfos
            // reports the message list done.
            targetNum = 1;
            searchConversationList(key);
        }else if (this.type == TYPE_GROUP){
            // Groups-only screen works like the contacts-only case: headers now, results later
            // through updateGroupSet, no combined rebuild.
            ConversationInfo mConversationInfo = new ConversationInfo();
            mConversationInfo.setTargetName("群组");
            mConversationInfo.setType(5);
            resultConversationInfos.add(mConversationInfo);

            //用于显示'>'的数据模型
            ConversationInfo conversationInfo1 = new ConversationInfo();
            conversationInfo1.setType(8);
            conversationInfo1.setTargetName("群组");
            resultConversationInfos.add(conversationInfo1);

            //不是从主界面或者部分结果界面过来的，不用更新全部四项界面
            iIMSearchActivity.updateDataSet(key, resultConversationInfos);

            searchGroup(key);
        }
    }

    /************** 获取讨论组会话列表 **************/
    /**
     * 根据搜索条件获取讨论组会话列表，按ID、标题匹配
     */
    private void searchDiscussionConversationList(final String condition){
        // Loads every local discussion conversation and filters it here; success and failure both
        // count one finished task, so an error still lets the combined list be built, just without
        // discussions.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (!condition.equals(currentKey)) return;
                if (conversations != null && conversations.size() > 0) {
                    getDisConInfos(conversations, condition);
                }
                finishNum++;
                updateDataset(condition);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (!condition.equals(currentKey)) return;
                finishNum++;
                updateDataset(condition);
            }
        }, Conversation.ConversationType.DISCUSSION);
    }

    /**
     * 初始化讨论组会话列表
     * @param conversationList
     * @param condition
     */
    private void getDisConInfos(List<Conversation> conversationList, String condition){
        // A conversation is kept when the key is a substring of its target ID or its title;
        // String.contains is case-sensitive, so key "ab" matches title "lab" but not "LAB". Kept
        // entries become type 4 items.
        for (Conversation con : conversationList){
            //搜索条件在当前讨论组ID或者标题中，才添加到数据源。
            if (!con.getTargetId().contains(condition) && !con.getConversationTitle().contains(condition)){
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.setType(4);
            info.setTargetName(con.getConversationTitle());
            info.setTargetId(con.getTargetId());
            conDiscussionConversationInfos.add(info);
        }
    }
    /************** 获取讨论组会话列表 **************/

    /************** 搜索指定人 **************/
    /**
     * 搜索指定人
     * @param condition
     */
    private void searchContact(final String condition){
        JSONObject jsonObject = new JSONObject();
        try{
            // Request body asks for page "0" with up to 50 staff entries matching the key; all
            // values are sent as strings.
            jsonObject.put("key", condition);
            jsonObject.put("page", "0");
            jsonObject.put("pagesize", "50");
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/staff/queryByPage", "POST", SharedPreferenceUtils.getToken(),
                            jsonObject.toString()),
                    new OkHttpClientManager.ResultCallback<String>() {

                        // Failure is not counted in finishNum, since contact search is not part of
                        // the combined count. It empties the contact section, as for groups.
                        @Override
                        public void onError(Call request, Exception e) {
                            if (!condition.equals(currentKey)) return;
                            Log.e(TAG, "contact search error", e);
                            // An empty list still runs getSearchContactList, so the contact
                            // section is cleared on screen and contactKey is set for this key.
                            getSearchContactList(condition, new ArrayList<ColleagueSearchBean>());
                            Toast.makeText(Utils.getContext(), "error", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(final String response) {
                            if (!condition.equals(currentKey)) return;
                            if (colleagueSearchBeanBiz == null) {
                                colleagueSearchBeanBiz = new ColleagueSearchBeanBiz();
                            }
                            ArrayList<ColleagueSearchBean> dataList = colleagueSearchBeanBiz.pareJson(response);
                            getSearchContactList(condition, dataList);
                        }
                    });
        }catch (JSONException e){
            // Only JSONObject.put can throw here; the request is then never sent and no contact
            // result reaches the screen for this key.
            e.printStackTrace();
        }
    }

    /**
     * 初始化搜索得到的符合条件人的列表
     * @param dataList
     */
    private void getSearchContactList(String key, ArrayList<ColleagueSearchBean> dataList){
        // Cleared first because both callbacks fill this shared list; each staff bean becomes a
        // type 3 item carrying name, ID and avatar.
        contPrivateConversationInfos.clear();
        for (int i = 0; i < dataList.size(); i++){
            ConversationInfo mInfo = new ConversationInfo();
            mInfo.setType(3);
            mInfo.setTargetName(dataList.get(i).getUserName());
            mInfo.setTargetId(dataList.get(i).getUserId());
            mInfo.setTargetUrl(dataList.get(i).getAvatar());
            contPrivateConversationInfos.add(mInfo);
        }
        // Marks the list as belonging to key, so updateDataset re-hands it if the combined list is
        // built after contacts arrived.
        contactKey = key;
        iIMSearchActivity.updateContactSet(key, contPrivateConversationInfos);
    }
    /************** 搜索指定人 **************/

    /************** 获取指定会话列表 **************/
    /**
     * 获取指定会话列表，包括它的最新信息和包含搜索条件信息数
     * @param condition
     */
    private void searchConversationList(final String condition) {
        // Searches PRIVATE, DISCUSSION and GROUP conversations for messages of the three listed
        // object names that contain the key.
        RongIMClient.getInstance().searchConversations(condition, new Conversation.ConversationType[] {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.DISCUSSION, Conversation.ConversationType.GROUP}, new String[] {"RC:TxtMsg", "RC:ImgTextMsg", "RC:FileMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
            @Override
            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                if (!condition.equals(currentKey)) return;
                // A non-empty result counts as finished only later, in addMsgConversationInfos
                // after the detail lookups; an empty result or an error counts at once.
                if (searchConversationResults != null && searchConversationResults.size() > 0) {
                    getTargetNames(searchConversationResults, condition);
                }else{
                    finishNum++;
                    updateDataset(condition);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (!condition.equals(currentKey)) return;
                finishNum++;
                updateDataset(condition);
            }
        });
    }

    /**
     * 初始化指定信息的数据模型
     * @param searchConversationResults
     * @param key
     */
    private void getTargetNames(List<SearchConversationResult> searchConversationResults, String key){
        // Target IDs are collected so ContactDataBaseUtils.getTargetNames can resolve them to
        // ConversationInfo items from the local database; only the items it returns go on to the
        // result.
        ArrayList<String> list = new ArrayList<String>();
        for(SearchConversationResult s : searchConversationResults){
            list.add(s.getConversation().getTargetId());
        }
        ArrayList<ConversationInfo> lsConversationInfo = ContactDataBaseUtils.getTargetNames(list);
        for (ConversationInfo info: lsConversationInfo) {
            for (SearchConversationResult result: searchConversationResults) {
                // Each returned item is matched to its search result by target ID. A non-empty
                // conversation title replaces the stored name, and describe holds the match count
                // as text, so 5 matches give "5". DISCUSSION maps to item type 2, PRIVATE to 1 and
                // GROUP to 9.
                if (info.getTargetId() != null && info.getTargetId().equals(result.getConversation().getTargetId())) {
                    if(!StringUtils.isEmpty(result.getConversation().getConversationTitle())){
                        info.setTargetName(result.getConversation().getConversationTitle());
                    }
                        info.setDescribe(String.valueOf(result.getMatchCount()));
                    if (result.getConversation().getConversationType().getValue() == Conversation.ConversationType.DISCUSSION.getValue())
                        info.setType(2);
                    else if (result.getConversation().getConversationType().getValue() == Conversation.ConversationType.PRIVATE.getValue()) {
                        info.setType(1);
                    }
                    else if (result.getConversation().getConversationType().getValue() == Conversation.ConversationType.GROUP.getValue())
                        info.setType(9);
                }
            }
        }

        // describe must still hold the count string here, because getDetailsForOne treats "1" as a
        // single match.
        getDetailsForOne(lsConversationInfo, key);
    }

    /**
     * Number of single-match conversations awaiting a detail lookup, and how many of those lookups
     * have answered; each getDetailsForOne call resets both and addMsgConversationInfos compares
     * them.
     */
    private int targetOneNum = 0;
    private int finishOneNum = 0;

    /**
     * 获取该会话包含搜索条件的那条记录
     */
    private void getDetailsForOne(final ArrayList<ConversationInfo> infos, final String key){
        targetOneNum = 0;
        finishOneNum = 0;
        for (int i = 0; i < infos.size(); i++) {
            //描述中包含了搜索到的信息数，这里需要判断该信息是否只有一条
            if ("1".equals(infos.get(i).getDescribe())){
                targetOneNum++;
            }
        }
        //没有只含一条匹配信息的会话时直接加入结果
        if (targetOneNum == 0){
            // With both counters at 0, addMsgConversationInfos passes its check right away; no
            // detail lookup follows, because the loop below finds no "1".
            addMsgConversationInfos(key, infos);
        }

        // For a conversation with one match, the single message is fetched so its text can replace
        // the count. Example: describes "1", "4", "1" give targetOneNum 2; the first callback
        // leaves finishOneNum at 1 and adds nothing, and the second makes it 2 so the whole list
        // is added once.
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i).getDescribe().equals("1")) {
                //注意此处ConversationType的转换
                Conversation.ConversationType type;
                final int newType;
                // Item type 1 maps to PRIVATE and new type 3, type 2 maps to DISCUSSION and 4, and
                // any other type, including 9, maps to GROUP and 10.
                if (infos.get(i).getType() == 1) {
                    type = Conversation.ConversationType.PRIVATE;
                    newType = 3;
                }
                else if (infos.get(i).getType() == 2) {
                    type = Conversation.ConversationType.DISCUSSION;
                    newType = 4;
                }
                else {
                    type = Conversation.ConversationType.GROUP;
                    newType = 10;
                }
                final int index = i;
                // Requests at most one message matching key in this conversation, with count 1 and
                // start time 0L.
                RongIMClient.getInstance().searchMessages(type, infos.get(i).getTargetId(), key, 1, 0L, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                       if (!key.equals(currentKey)) return;
                       finishOneNum ++;
                        // If no message comes back, the item keeps the count "1" and its earlier
                        // type; otherwise describe becomes the message text, or a fixed
                        // placeholder for non-text content, and the type switches to newType.
                        if (messages.size() > 0) {
                            if (messages.get(0).getContent() instanceof TextMessage) {
                                TextMessage textMessage = (TextMessage) messages.get(0).getContent();
                                infos.get(index).setDescribe(textMessage.getContent());
                                infos.get(index).setType(newType);
                            } else {
                                infos.get(index).setDescribe("[非文字类型消息]");
                                infos.get(index).setType(newType);
                            }
                        }
                        addMsgConversationInfos(key, infos);
                    }
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (!key.equals(currentKey)) return;
                        Toast.makeText(Utils.getContext(), "error", Toast.LENGTH_SHORT).show();
                        Log.e("ERROR", errorCode.getMessage());
                        // A failed lookup still counts as answered, so the list is added with the
                        // count left in describe instead of the search stalling.
                        finishOneNum ++;
                        addMsgConversationInfos(key, infos);
                    }
                });
            }
        }
    }

    /**
     * Adds the whole list and counts the message task finished only when every single-match lookup
     * has answered; earlier calls do nothing.
     */
    private void addMsgConversationInfos(String key, ArrayList<ConversationInfo> infos){
        if (finishOneNum == targetOneNum) {
            msgConversationInfos.addAll(infos);
            finishNum++;
            updateDataset(key);
        }
    }
    /************** 获取指定会话列表 **************/

    private void updateDataset(String key){
        // Runs on every counted completion but builds only on the last one. Sections then follow a
        // fixed order: contacts header (TYPE_ALL or TYPE_PRIVATE), discussions, groups header
        // (TYPE_ALL or TYPE_GROUP), then chat records.
        if (finishNum == targetNum){
            // type == 0表示直接从搜索页面搜索的，
            if(type == TYPE_ALL || type == TYPE_PRIVATE){
                //头部显示数据模型的区分
                ConversationInfo mInfo = new ConversationInfo();
                mInfo.setTargetName("联系人");
                mInfo.setType(5);
                resultConversationInfos.add(mInfo);

                //用于显示'>'的数据模型
                ConversationInfo mInfo1 = new ConversationInfo();
                mInfo1.setType(8);
                resultConversationInfos.add(mInfo1);
            }

            //展示讨论组发现讨论组有信息，需要先展示讨论组标题的区分，和一下行的记录
            if(conDiscussionConversationInfos.size()>0) {
                //用于显示数据头部的数据模型
                ConversationInfo mInfo = new ConversationInfo();
                // The discussion header is added only when at least one discussion matched, so an
                // empty result omits the whole section.
                mInfo.setTargetName("讨论组");
                mInfo.setType(5);
                resultConversationInfos.add(mInfo);

                //显示讨论组内容
                if(conDiscussionConversationInfos.size() > 3 &&  type == TYPE_ALL) {//大于三条数据只显示三条
                    // With TYPE_ALL and more than three discussions, only the first three are
                    // shown, followed by a type 7 item whose moreType is TYPE_DISSCUSSION; for
                    // example 5 matches give header, three items and the 'more' item. Other screen
                    // types show them all.
                    resultConversationInfos.addAll(conDiscussionConversationInfos.subList(0, 3));

                    ConversationInfo mConversationInfo = new ConversationInfo();
                    mConversationInfo.setTargetName("查看更多讨论组");
                    mConversationInfo.setType(7);
                    mConversationInfo.setMoreType(TYPE_DISSCUSSION);
                    resultConversationInfos.add(mConversationInfo);
                }else{//其余情况全部显示

                    resultConversationInfos.addAll(conDiscussionConversationInfos);
                }

            }
            // Group results are not inserted into this list; only the header and '>' items are,
            // and the group items go separately through updateGroupSet.
            if(type == TYPE_ALL || type == TYPE_GROUP){
                //头部显示数据模型的区分
                ConversationInfo mInfo = new ConversationInfo();
                mInfo.setTargetName("群组");
                mInfo.setType(5);
                resultConversationInfos.add(mInfo);

                //用于显示'>'的数据模型
                ConversationInfo mInfo1 = new ConversationInfo();
                mInfo1.setType(8);
                mInfo1.setTargetName("群组");
                resultConversationInfos.add(mInfo1);
            }
            if(msgConversationInfos.size()>0) {
                //用于显示数据头部的数据模型
                ConversationInfo mInfo = new ConversationInfo();
                mInfo.setTargetName("聊天记录");
                mInfo.setType(5);
                resultConversationInfos.add(mInfo);

                //显示消息内容
                if(msgConversationInfos.size() > 3 && type == TYPE_ALL) {//大于三条数据只显示三条
                    // Same three-item cap as discussions, with a 'more' item of moreType
                    // TYPE_MESSAGE; for example 4 matched conversations give header, three items
                    // and the 'more' item.
                    resultConversationInfos.addAll(msgConversationInfos.subList(0, 3));

                    ConversationInfo mConversationInfo = new ConversationInfo();
                    mConversationInfo.setTargetName("查看更多聊天记录");
                    mConversationInfo.setType(7);
                    mConversationInfo.setMoreType(TYPE_MESSAGE);

                    resultConversationInfos.add(mConversationInfo);
                }else{//其余情况全部显示

                    resultConversationInfos.addAll(msgConversationInfos);
                }
            }
            // Combined list first, then any contact and group lists that arrived earlier for this
            // key, so every section the screen shows belongs to the same key.
            iIMSearchActivity.updateDataSet(key, resultConversationInfos);
            if (key.equals(contactKey)) iIMSearchActivity.updateContactSet(key, contPrivateConversationInfos);
            if (key.equals(groupKey)) iIMSearchActivity.updateGroupSet(key, conGroupConversationInfos);
        }
    }

    /**
     * Posts the key as a fuzzy condition together with the current user ID; a failure yields an
     * empty group section, while a response is parsed from its "rows" field.
     */
    private void searchGroup(final String condition){
        JSONObject object = new JSONObject();
        try{
            object.put("fuzzyCondition", condition);
            object.put("operatorUserId", Utils.getUserId());
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/fuzzyQueryGroupAndMember", "POST", SharedPreferenceUtils.getToken(), object.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    if (!condition.equals(currentKey)) return;
                    Log.e(TAG, "group search error", e);
                    getGroupConversationList(condition, new ArrayList<GroupInfo>());
                    Toast.makeText(Utils.getContext(), "error", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    if (!condition.equals(currentKey)) return;
                    if (groupInfoBiz == null) {
                        groupInfoBiz = new GroupInfoBiz();
                    }
                    try {
                        JSONObject object = new JSONObject(response);
                        // rows is read as a string and parsed by GroupInfoBiz; a missing field or
                        // bad JSON throws JSONException, which is only printed, so no group result
                        // reaches the screen for this key.
                        String rows = object.getString("rows");

                        ArrayList<GroupInfo> groupInfos = groupInfoBiz.parseJSONList(rows).getGroupInfos();
                        Log.e(TAG, groupInfos + "--");
                        getGroupConversationList(condition, groupInfos);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the group list as type 10 items with name, ID and portrait, adding a member summary
     * as describe when members exist. It then sets groupKey and pushes the list to the screen.
     */
    private void getGroupConversationList(String condition, ArrayList<GroupInfo> groupInfos){
        conGroupConversationInfos.clear();
        for (GroupInfo info : groupInfos){
            ConversationInfo conversationInfo = new ConversationInfo();
            conversationInfo.setType(10);
            conversationInfo.setTargetName(info.getGroupName());
            conversationInfo.setTargetId(info.getGroupId());
            conversationInfo.setTargetUrl(info.getGroupPortraitUri());
            String disc = getGroupDescribe(info.getHmsQueryRcGroupMemberDtoList());
            if (disc != null) {
                conversationInfo.setDescribe(disc);
            }
            conGroupConversationInfos.add(conversationInfo);
        }
        groupKey = condition;
        iIMSearchActivity.updateGroupSet(condition, conGroupConversationInfos);
    }

    /**
     * Joins member display names with '、' and prefixes "包含：". For names A and B the loop builds
     * "A、B、", the trailing separator is cut, and the result is "包含：A、B". A null or empty member
     * list returns null, so the caller leaves describe unset.
     */
    private String getGroupDescribe(ArrayList<GroupInfo.GroupMemberInfo> groupMemberInfoList){
        if (groupMemberInfoList == null || groupMemberInfoList.size() == 0){
            return null;
        }
        String result = "";
        for (GroupInfo.GroupMemberInfo memberInfo : groupMemberInfoList){
            result = result + memberInfo.getDisplayName() + "、";
        }
        result = "包含：" + result.substring(0, result.length() - 1);
        return result;
    }
}
