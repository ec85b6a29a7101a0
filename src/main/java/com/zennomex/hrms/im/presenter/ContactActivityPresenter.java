package com.zennomex.hrms.im.presenter;

import android.util.Log;
import android.widget.Toast;

import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.IContactActivity;
import com.zennomex.hrms.im.model.DeptInfo;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.GroupInfoBiz;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.OrgStructBiz;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.model.StaffInfoBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivityPresenter {

	/**
	 * Log tag; the joinGroup response handler writes each raw response under it.
	 */
	private static final String TAG = ContactActivityPresenter.class.getName();
	/**
	 * View callback that receives every count update, dialog, error and navigation request made by
	 * this presenter.
	 */
	private IContactActivity iContactActivity;
	private StaffInfoBiz staffInfoBiz;
	private OrgStructBiz orgStructBiz;
	//源数据中的人员
	private ArrayList<StaffInfo> baseStaffList;
	//查找选择的人员
	private ArrayList<StaffInfo> checkStaffList ;
	//查找选择的部门
	private ArrayList<DeptInfo> checkDeptList;
	/**
	 * Conversation name shown after navigation. In mode 4 it is replaced by the group name the
	 * server returns.
	 */
	private String title;
	/**
	 * Id of the discussion or group to invite into (modes 2 and 3). In mode 4 it is filled from
	 * the createGroup response before members are joined.
	 */
	private String targetId;
	/**
	 * Label ("群组" for modes 3 and 4, "讨论组" otherwise) inserted into every tip and failure message.
	 */
	private String alais;
	//1: 创建讨论组, 2: 邀请至讨论组, 3: 邀请至群组, 4: 创建群组
	private int Mode;

    /**
     * Stores the passed list itself rather than a copy. In modes 1 and 4 the caller's list
     * therefore gains the current user at index 0. A null list is replaced by an empty one first.
     */
    public ContactActivityPresenter(int mode,IContactActivity iContactActivity,
                                    ArrayList<StaffInfo> baseStaffList, String targetId, String title) {
        this.Mode = mode;
        this.staffInfoBiz = new StaffInfoBiz();
        this.orgStructBiz = new OrgStructBiz();
        this.iContactActivity = iContactActivity;
        this.checkDeptList = new ArrayList<DeptInfo>();
        this.checkStaffList = new ArrayList<StaffInfo>();
        this.baseStaffList = baseStaffList;
        this.targetId = targetId;
        this.title = title;

        if(baseStaffList == null) {
            this.baseStaffList = new ArrayList<StaffInfo>();
        }
        // Stands for the logged-in user, built from the saved account and name. Only modes 1 and 4
        // use it.
        StaffInfo baseStaff = new StaffInfo();
        baseStaff.setAccountNumber(SharedPreferenceUtils.getSavedUserAcount());
        baseStaff.setUserIdOrAccount(SharedPreferenceUtils.getSavedUserAcount());
        baseStaff.setUserName(SharedPreferenceUtils.getSaveUserName());
        //添加自己在第一位,且不允许取消
        if(this.Mode== 1) {
            // Mode 1 inserts the user before copying, so the user is both base and checked. The
            // user is always counted as a member but can never be unchecked.
            this.baseStaffList.add(0,baseStaff);
            this.checkStaffList.addAll(this.baseStaffList);
        }else if(this.Mode == 4){
            // Mode 4 copies before inserting the user. The user becomes base but not checked, so
            // they are excluded from the joinGroup member ids and from the group title.
            this.checkStaffList.addAll(this.baseStaffList);
            this.baseStaffList.add(0,baseStaff);
        }
        if (this.Mode == 3 ||
                this.Mode == 4) {
            alais = "群组";
        }else {
            alais = "讨论组";
        }
    }

    /**
     * Merges the checked departments and staff into one display list through OrgStructBiz. Both
     * selection lists are passed unchanged.
     */
    public ArrayList<OrgStruct> getCheckList() {
        return orgStructBiz.getOrgStructList(checkDeptList, checkStaffList);
    }

    public void setStaffCheck(StaffInfo staffInfo) {
        // Base staff (existing members or self) are ignored, so they never appear twice in the
        // member ids.
        if(staffInfo == null || isBaseStaff(staffInfo.getUserIdOrAccount())) {
            return;
        }
        for(int i = 0;i< checkStaffList.size();i++) {
            String accountNumber = checkStaffList.get(i).getUserIdOrAccount();
            // A staff with a null id never matches here, so it is always appended.
            if(staffInfo.getUserIdOrAccount() != null &&
                    staffInfo.getUserIdOrAccount().equals(accountNumber)) {
                return;
            }
        }
        checkStaffList.add(staffInfo);
        // Each successful add refreshes the count text shown by the view.
        updateSelectedNum();
    }

    public void setStaffUnCheck(String accountNumber) {
        // Existing members and self stay selected; unchecking them is a no-op and does not even
        // refresh the count.
        if(isBaseStaff(accountNumber)) {
            return;
        }
        for(int i = 0;i< checkStaffList.size();i++) {
            String account = checkStaffList.get(i).getUserIdOrAccount();
            if(accountNumber != null &&
                    accountNumber.equals(account)) {
                // Only the first entry with a matching id is removed. The loop breaks because the
                // list indices shift after remove.
                checkStaffList.remove(i);
                break;
            }
        }
        // The count is refreshed even when no entry matched.
        updateSelectedNum();
    }

    /**
     * 设置部门选中
     * @param deptInfo
     */
    public void setDeptCheck(DeptInfo deptInfo) {
        if(deptInfo == null) {
            return;
        }
        for(int i = 0;i< checkDeptList.size();i++) {
            String deptNum = checkDeptList.get(i).getId();
            if(deptInfo.getId() != null &&
                    deptInfo.getId().equals(deptNum)) {
                return;
            }
        }
        checkDeptList.add(deptInfo);
        updateSelectedNum();
    }

    /**
     * 取消部门选中
     * @param deptNumber
     */
    public void setDeptUnCheck(String deptNumber) {
        for(int i = 0;i< checkDeptList.size();i++) {
            String deptNum = checkDeptList.get(i).getId();
            if(deptNumber != null &&
                    deptNumber.equals(deptNum)) {
                checkDeptList.remove(i);
                break;
            }
        }
        updateSelectedNum();
    }

    /**
     * Returns true for base staff as well, so existing members and self render as checked although
     * they are absent from checkStaffList in some modes.
     */
    public boolean isStaffChecked(String accountNumber) {
        for(int i = 0;i< checkStaffList.size();i++) {
            String account = checkStaffList.get(i).getUserIdOrAccount();
            if(accountNumber != null &&
                    accountNumber.equals(account)) {
                return true;
            }
        }
        for(int i = 0;i< baseStaffList.size();i++) {
            String account = baseStaffList.get(i).getUserIdOrAccount();
            if(accountNumber != null &&
                    accountNumber.equals(account)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDeptChecked(String deptNumber) {
        for(int i = 0;i< checkDeptList.size();i++) {
            String deptNum = checkDeptList.get(i).getId();
            if(deptNumber != null &&
                    deptNumber.equals(deptNum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选中全部
     * @param orgStructList
     */
    public void checkAll(ArrayList<OrgStruct> orgStructList) {
        if(orgStructList == null) {
            return;
        }
        // An entry carrying both staff and department info is treated as staff only. setStaffCheck
        // skips base staff and duplicates, so repeated calls do not grow the list.
        for(int i = 0;i< orgStructList.size();i++) {
            OrgStruct orgStruct = orgStructList.get(i);
            if(orgStruct.getStaffInfo() != null) {
                setStaffCheck(orgStruct.getStaffInfo());
            }else if(orgStruct.getDeptInfo() != null) {
                setDeptCheck(orgStruct.getDeptInfo());
            }
        }
    }

    /**
     * 放弃全部
     * @param orgStructList
     */
    public void unCheckAll(ArrayList<OrgStruct> orgStructList) {
        if(orgStructList == null) {
            return;
        }
        for(int i = 0;i< orgStructList.size();i++) {
            OrgStruct orgStruct = orgStructList.get(i);
            if(orgStruct.getStaffInfo() != null) {
                setStaffUnCheck(orgStruct.getStaffInfo().getUserIdOrAccount());
            }else if(orgStruct.getDeptInfo() != null) {
                setDeptUnCheck(orgStruct.getDeptInfo().getId());
            }
        }
    }

    /**
     * 是否在原有人员中
     * @param accountNumber
     * @return
     */
    public boolean isBaseStaff(String accountNumber) {
        for(int i = 0;i< baseStaffList.size();i++) {
            if(accountNumber != null &&
                    accountNumber.equals(baseStaffList.get(i).getUserIdOrAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否全选
     * @param orgStructList
     * @return
     */
    public boolean isAllChecked(ArrayList<OrgStruct> orgStructList) {
        // An entry with both a department and a staff must pass both checks. An empty list yields
        // true.
        for(int i = 0;i< orgStructList.size();i++) {
            if(orgStructList.get(i).getDeptInfo() != null) {
                if(!isDeptChecked(orgStructList.get(i).getDeptInfo().getId())) {
                    return false;
                }
            }
            if(orgStructList.get(i).getStaffInfo() != null) {
                if(!isStaffChecked(orgStructList.get(i).getStaffInfo().getUserIdOrAccount())) {
                    return false;
                }
            }
        }
        return true;
    }

    //更新已选人数
    private void updateSelectedNum() {
        String text = String.format("%d 人", getSelectedNum());
        iContactActivity.updateStaffNum(text);
    }

    /**
     * get the selected number
     * @return
     */
    public int getSelectedNum() {
        // Each department contributes the integer parsed from its getAccountNumber string, so a
        // non-numeric value throws NumberFormatException. For example, departments "3" and "5"
        // plus 4 checked staff in mode 1 give 3+5+4-1 = 11. The subtracted 1 is the user inserted
        // by the constructor.
        int selectNum = 0;
        for(int i = 0;i< checkDeptList.size();i++) {
            selectNum += Integer.parseInt(checkDeptList.get(i).getAccountNumber());
        }
        selectNum = selectNum + checkStaffList.size();
        //创建讨论组时不计算自己
        if(Mode == 1) {
            selectNum = selectNum - 1;
        }
        return selectNum;
    }

    /**
     * 创建或邀请前的提示
     */
    public void preCreateTip() {
        String message = null;
        // The count is computed before the zero check. The same total drives both the message and
        // whether the dialog allows sending.
        String selectMember = String.format("您将邀请%d位成员加入到%s中", getSelectedNum(),alais);
        boolean isSend =  true;
        if(getSelectedNum() == 0) {
            message = "您邀请的成员为空或均已在" + alais + "中，无需邀请";
            isSend = false;
        }else {
            message = selectMember;
        }
        iContactActivity.showTipDialog(message,isSend);
    }
    /**
     * 创建或邀请成员到讨论组或群组
     */
    public void createOrInviteToDiscussion() {
        // Nothing is sent when the selection is empty. preCreateTip already told the user in that
        // case.
        if(getSelectedNum() == 0) {
            return;
        }
        try {
            //调用获取部门下员工接口
            getDeptStaffs();
        } catch (JSONException e) {
            e.printStackTrace();
            iContactActivity.setError(NetErrorType.UNKNOW);
        }
    }

    /**
     * 获取所选部门下的员工
     * @throws JSONException
     */
    private void getDeptStaffs() throws JSONException {
        // Each selected department becomes an entry {"deptNumber": id}. With no departments the
        // array is "[]", and the request is still sent, so every mode passes through this call
        // before acting.
        JSONArray jsonArray = new JSONArray();
        for(int i = 0 ; i < checkDeptList.size() ;i ++) {
            JSONObject object = new JSONObject();
            object.put("deptNumber", checkDeptList.get(i).getId());
            jsonArray.put(object);
        }

        HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/dept/getDeptStaffIncludeChildren",
                "POST",
                SharedPreferenceUtils.getToken(),
                jsonArray.toString());
        // The progress dialog opened here stays open across the following requests. Each terminal
        // branch downstream (success, empty, too many, error) closes it.
        iContactActivity.showProgressDialog(true);
        OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iContactActivity.setError(NetErrorType.UNKNOW);
                iContactActivity.showProgressDialog(false);
            }

            @Override
            public void onResponse(String response) {
                // Runs the rest of the create or invite flow from the response callback.
                // Everything after this point depends on the department staff being merged first.
                doResponse(response);
            }
        });
    }


    /**
     * 处理部门员工的返回数据并执行后续操作
     */
    private void doResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A response without a "rows" string throws JSONException and is reported as a server
            // error.
            String rows = object.getString("rows");
            ArrayList<StaffInfo> deptStaffs = staffInfoBiz.getStaffInfoList(rows);
            // 添加部门员工到会话员工list中
            ArrayList<StaffInfo> noRepeatStaffList = getNoRepeatStaffList(deptStaffs);
            // Fetched staff are deduplicated among themselves and, in mode 2, against the base
            // list, and are added only when their id is not already in checkStaffList
            // (StaffInfo.equals compares the ids).
            for(StaffInfo staff : noRepeatStaffList) {
                if(!checkStaffList.contains(staff)) {
                    checkStaffList.add(staff);
                }
            }
            // Dispatches on the mode fixed at construction. Any value other than 1 to 4 does
            // nothing, leaving the progress dialog open.
            if(Mode == 1) {
                createDiscussion();
            }else if(Mode == 2){
                inviteToDiscussion();
            }else if(Mode == 3){
                inviteToGroup();
            }else if(Mode == 4){
                createGroup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iContactActivity.setError(NetErrorType.SERVER_ERROR);
            iContactActivity.showProgressDialog(false);
        }
    }

	 /**
     * 创建群聊
     */
    private void createGroup() {
        List<String> memberIds = getMemberIds();
        // In mode 4 the user is not in checkStaffList, so an empty list means no one besides the
        // user was chosen.
        if(memberIds.size() == 0) {
            String message = "您邀请的成员为空或均已在" + alais + "中，无需邀请";
            iContactActivity.showTipDialog(message,false);
            iContactActivity.showProgressDialog(false);
            return;
        }else if(memberIds.size() >= 499) {
            iContactActivity.showRestartDialog("您不可以邀请超过500人加入群组！");
            iContactActivity.showProgressDialog(false);
            return;
        }
        try {
            // The group is created with only the owner's account, a generated name and an empty
            // portrait. Members are added afterwards through inviteToGroup once the group id is
            // known.
            JSONObject  jsonObj = new JSONObject();
            jsonObj.put("empNo", SharedPreferenceUtils.getSavedUserAcount());
            jsonObj.put("groupName", getTitile());
            jsonObj.put("groupPortraitUri","");

            HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/rongCloudGroup/createGroup",
                    "POST",
                    SharedPreferenceUtils.getToken(),
                    jsonObj.toString());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    iContactActivity.showProgressDialog(false);
                    Toast.makeText(Utils.getContext(), "创建" + alais +"失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    doGroupResponse(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理创建群聊成功后的返回
     */
    private void doGroupResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Both a true "success" and a positive "total" are required. Otherwise the create is
            // reported as failed.
            boolean success = jsonObject.getBoolean("success");
            int total = jsonObject.getInt("total");
            if(success && total > 0) {
                JSONArray rows = jsonObject.getJSONArray("rows");
                // Only the first row is read; it is parsed by GroupInfoBiz into the new group's id
                // and name.
                String data = rows.getString(0);
                GroupInfoBiz groupInfoBiz = new GroupInfoBiz();
                GroupInfo groupInfo = groupInfoBiz.parseJSON(data).getGroupInfo();
                //设置以回调的群名称为标题
                targetId = groupInfo.getGroupId();
                title = groupInfo.getGroupName();
                inviteToGroup();
            } else {
                iContactActivity.showProgressDialog(false);
                Toast.makeText(Utils.getContext(), "创建" + alais +"失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            iContactActivity.showProgressDialog(false);
            Toast.makeText(Utils.getContext(), "创建" + alais +"失败", Toast.LENGTH_SHORT).show();
        }
    }

	  /**
     * 邀请人员加入群组
     */
    private void inviteToGroup() {
        List<String> memberIds = getMemberIds();

        if(memberIds.size() == 0) {
            String message = "您邀请的成员为空或均已在" + alais + "中，无需邀请";
            iContactActivity.showTipDialog(message,false);
            iContactActivity.showProgressDialog(false);
            return;
        }

        // Ids come straight from checkStaffList. In mode 1 this would include the user, but this
        // path only runs for modes 3 and 4.
        JSONArray jsonArray = new JSONArray(memberIds);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userIds", jsonArray);
            jsonObject.put("groupId", targetId);
            // The operator is always the saved account of the current user.
            jsonObject.put("operatorUserId", SharedPreferenceUtils.getSavedUserAcount());

            HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/rongCloudGroup/joinGroup",
                    "POST",
                    SharedPreferenceUtils.getToken(),
                    jsonObject.toString());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    iContactActivity.showProgressDialog(false);
                    Toast.makeText(Utils.getContext(), "创建" + alais +"失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    Log.e(TAG,response + "--");
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        if(jsonObject.getBoolean("success")) {
                            // On success "rows" lists members the server could not add. An empty
                            // array means all joined.
                            JSONArray errData = jsonObject.getJSONArray("rows");
                            iContactActivity.showProgressDialog(false);
                            if(errData.length() == 0) {
                                //没有添加失败的成员
                                iContactActivity.toGroup(targetId,title, 3);
                            }else {
                                //存在添加失败的成员
                                String errorMessage = getErrorGroupMemenbers(errData);
                                iContactActivity.showErrorGroupDialog(errorMessage,targetId,title,3);
                            }
                        }else if(!jsonObject.getBoolean("success")) {
                            iContactActivity.showProgressDialog(false);
                            Toast.makeText(Utils.getContext(), jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        iContactActivity.showProgressDialog(false);
                        Toast.makeText(Utils.getContext(), "创建" + alais +"失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加群组成员 部分失败成员提示信息
     */
    private String getErrorGroupMemenbers(JSONArray errData) {
        // Each failure row adds a line "name(account):message". For example, one row gives
        // "以下成员添加失败：\n\nA(001):reason\n".
        String errorMessage = "以下成员添加失败：\n\n";
        for(int i = 0;i< errData.length();i++) {
            try {
                // A malformed row is skipped. Only the rows that parse appear in the message.
                JSONObject jsonObject = errData.getJSONObject(i);
                errorMessage = errorMessage +
                        String.format("%s(%s):%s\n",
                                jsonObject.getString("resignUserName"),
                                jsonObject.getString("resignAccountNumber"),
                                jsonObject.getString("returnMessage"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return errorMessage;
    }

    /**
     * 创建讨论组
     */
    private void createDiscussion() {
        // Captured as final because the callback uses it for navigation. It shadows the title
        // field, which is not updated in this mode.
        final String title = getTitile();
        // In mode 1 these ids include the current user, who is the first entry of checkStaffList.
        List<String> memberIds = getMemberIds();
        RongIM.getInstance().createDiscussion(title, memberIds, new RongIMClient.CreateDiscussionCallback() {
            @Override
            public void onSuccess(String s) {
                iContactActivity.showProgressDialog(false);
                // Navigates to the discussion id returned by the IM SDK on success.
                iContactActivity.toDiscussion(s,title,1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                iContactActivity.showProgressDialog(false);
                Toast.makeText(Utils.getContext(), "创建" + alais +"失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 邀请成员加入讨论组
     */
    private void inviteToDiscussion() {
        List<String> memberIds = getMemberIds();
        // After the mode-2 filtering of existing members this can be empty, even though the
        // earlier count was nonzero.
        if(memberIds.size() == 0) {
            String message = "您邀请的成员为空或均已在" + alais + "中，无需邀请";
            iContactActivity.showTipDialog(message,false);
            iContactActivity.showProgressDialog(false);
            return;
        }
        // Adds only the newly selected ids to the existing discussion given by targetId.
        RongIM.getInstance().addMemberToDiscussion(targetId, memberIds, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                iContactActivity.showProgressDialog(false);
                // Reuses the title supplied to the constructor, since an invite does not rename
                // the discussion.
                iContactActivity.toDiscussion(targetId,title,2);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                iContactActivity.showProgressDialog(false);
                Toast.makeText(Utils.getContext(), "邀请新成员至" + alais +"失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取群名
     */
    private String getTitile() {
        // Joins up to five checked names with "、" and truncates with "...". In mode 4 the user's
        // saved name is put first when it is not empty.
        String title = "";
        if(Mode == 4 && !StringUtils.isEmpty(SharedPreferenceUtils.getSaveUserName())) {
            title = title + SharedPreferenceUtils.getSaveUserName() + "、";
        }
        for(int i = 0 ;i < checkStaffList.size() ; i++) {
            if(i >= 5) {
                // Reached on the sixth staff name. For example, user A with staff B to G gives
                // "A、B、C、D、E、F、", and the trailing "、" is replaced to yield "A、B、C、D、E、F...".
                title = title.substring(0, title.length() - 1) + "...";
                break;
            }
            title = title + checkStaffList.get(i).getUserName() + "、";
        }
        // With fewer than six names only the trailing separator is removed. For example, "A、B、C、"
        // becomes "A、B、C".
        if(!title.endsWith("...")) {
            title = title.substring(0, title.length() - 1);
        }
        return title;
    }

    /**
     * 获取成员ID
     * @return
     */
    private List<String> getMemberIds() {
        // Preserves checkStaffList order. Null ids are copied as they are.
        List<String> memberIds = new ArrayList<String>();
        for(int i = 0;i< checkStaffList.size();i++) {
            memberIds.add(checkStaffList.get(i).getUserIdOrAccount());
        }
        return memberIds;
    }

    /**
     * 过滤重复的数据
     * @param deptStaffs
     * @return
     */
    private ArrayList<StaffInfo> getNoRepeatStaffList(ArrayList<StaffInfo> deptStaffs) {
        // Deduplicates the passed list in place by id and returns that same list. Entries with
        // null ids are never removed as duplicates.
        for(int i=0;i<deptStaffs.size();i++){
            String oneId = deptStaffs.get(i).getUserIdOrAccount();
            for(int j=i+1;j<deptStaffs.size();j++){
                String secondId = deptStaffs.get(j).getUserIdOrAccount();
                if(oneId!=null&&secondId!=null && oneId.equals(secondId)) {
                    deptStaffs.remove(j);
                    // Steps back so the element shifted into index j after the removal is also
                    // compared.
                    j--;
                }
            }
        }

        // 邀请成员至讨论组时过滤已在讨论组中的成员
        if(Mode == 2) {
            for(int i = 0;i< deptStaffs.size();i++) {
                if(isBaseStaff(deptStaffs.get(i).getUserIdOrAccount())) {
                    deptStaffs.remove(i);
                    // Steps back because removal shifts the next element into index i.
                    i--;
                }
            }
        }
        return deptStaffs;
    }

    public void initData() {
	}
}
