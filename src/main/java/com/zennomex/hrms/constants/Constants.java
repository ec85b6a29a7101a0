/*
 * Holds app-wide constant values and runs no logic. It gathers the server base address, relative
 * endpoint paths and format templates, preference and intent keys, database table and column
 * names, request and result codes, view-type numbers and user-facing messages. Endpoint paths
 * carry no scheme or host, and templates carry %s or %d slots that String.format fills in order.
 */
package com.zennomex.hrms.constants;

public class Constants {

    /**
     * Not final, so any code can reassign it at runtime; it ends with a slash, and every path
     * below except URL_GET_CORNERMARKCOUNT starts without one.
     */
    public static String BASE_URL = "https://app-server.example:8443/hmapprod/";  // 基准环境

    public static String ISP = "";

    /**
     * These string values act as lookup names, so changing the text of one means data already
     * stored under the old text is no longer found.
     */
    public final static String SHAREDPREFERENCE_NAME = "hrms_sharedpreference";

    /**
     * BUNDLE_EXTRA through KEY are string keys; two constants with the same text would address the
     * same entry, and each value here is distinct.
     */
    public final static String BUNDLE_EXTRA = "BUNDLE_EXTRA";
    public final static String TARGETURL = "target_url";
    public final static String TARGE_PATH = "target_path";
    public final static String USER_ID = "user_id";
    public final static String USER_BEAN = "user_bean";
    public final static String USER_PASSWORD = "user_password";
    public final static String TOKEN = "token";
    public final static String USER_NAME = "user_name";
    public final static String USER_ACOUNT = "user_acount";
    public final static String COMPANY_NAME = "company_name";
    public final static String USER_LOGIN_ACOUNT = "login_user_account";
    public final static String KEY = "key";


    // 用户偏好设置
    public final static String IS_SET_LOCK = "IS_SET_LOCK";
    public final static String LAST_EXIT_TIME = "last_exit_time";//最后一次退出的时间
    public final static String FINGERPRINT_LOCK = "fingerprint_lock"; //指纹锁开关
    /**
     * The toggle and the stored pattern use separate keys, so clearing one leaves the other in
     * place.
     */
    public final static String PATTERN_PASSWORD_TOGGLE = "pattern_password_toggle"; //痕迹密码锁开关
    public final static String PATTERN_PASSWORD = "pattern_password";// 痕迹密码
    public final static String WARTER_MARK = "warter_mark"; //屏幕添加水印
    public final static String FORBID_SCREENSHOOT = "forbid_screenshoot"; //禁止截屏
    public final static String DEPARTMENT_TITLE = "department_title";
    public final static String COLLECT_USER_DEIVICE_INFOR = "collect_user_device_infor"; //收集用户设备信息


    public static final String URL_POST_BATTERY_SINGLE_LOGIN = "i/api/epmMain/singleApi";// epm单点登录
    public static final String URL_POST_BATTERY_SEND_MSG = "i/api/sendMsg";// 发送短信
    public static final String URL_POST_BATTERY_VERIFY_MSG = "i/api/validMsg";// 验证验证码

    // 群组二维码链接
    public final static String QRCODE_GROUP_FORMAT = "http://static-host.example/upload/upload.html?code=HandMobile://?gid=%s&oid=%s&type=group";
    public static final String URL_SET_MESSAGE_READ = "i/api/userMessage/setMessageRead"; // 设置为已读
    /**
     * Takes three %s arguments, and the first two sit side by side with nothing between them:
     * ("A", "B", "10") gives messageGroupCode=AB&pagesize=10.
     */
    public static final String URL_GET_MESSAGE_DETAIL_LIST = "i/api/userMessage/queryMessageDetailByMessageLineId?messageGroupCode=%s%s&pagesize=%s";
    public static final String URL_GET_MESSAGE_GROUP_UNREAD = "i/api/userMessage/queryMessageDetailUnread?messageGroupCode=%s";
    /**
     * Uses %d for page and pagesize, so those arguments must be integers; passing a String throws
     * IllegalFormatConversionException. With (1, 20, "X") it gives
     * page=1&pagesize=20&messageGroupCode=X.
     */
    public static final String URL_GET_MESSAGE_DETAIL = "i/api/userMessage/queryMessageDetail?page=%d&pagesize=%d&messageGroupCode=%s";
    public static final String URL_GET_SYSTEM_MESSAGE_LIST = "i/api/userMessage/queryMessageList";
    public static final String URL_GET_USER_DETAIL = "i/api/staff/detail";
    public static final String URL_LOGIN = "oauth/token";   //获取登录接口
    /**
     * Username then password fill the two %s slots; String.format applies no URL encoding, so
     * values containing & or = must be encoded first or they split into extra form fields.
     */
    public static final String LOGIN_FORM = "client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=password&username=%s&password=%s";   //登录接口的表单（POST请求体，不放在URL中）
    public static final String URL_APP_LIST = "i/api/appUpdateSce"; //获得应用列表
    public static final String URL_HOME_IMG = "i/api/getServiceHomePic?showType=%s";  //获取工作台首页图片
    public static final String URL_HOME_IMG_MULTI = "i/api/getBannerOrSplash?showType=%s";   //获取工作台banner或启动页
    public static final String URL_UPLOAD = "api/iconUpload";  //用户头像上传
    public static final String URL_CONTACT_DEPTS_STAFF = "i/api/dept/getDeptStaffIncludeChildren"; //获取通讯录公司组织及员工
    public static final String URL_CONTACT_SEARCH = "i/api/staff/query"; //查询员工
    public static final String URL_DEPT_INFO = "i/api/dept/getStaffDeptInfo"; //获取当前员工部门层级
    public static final String URL_POST_NEW_BULLETIN = "i/api/rongCloudGroup/insertGroupBulletin"; // 发布新公告
    /**
     * The group id is a query parameter, so this path goes through String.format, while the POST
     * paths around it take no arguments.
     */
    public static final String URL_GET_LATEST_BULLETIN = "i/api/rongCloudGroup/queryNewestBulletin?groupId=%s"; // 获取最新公告
    public static final String URL_GET_THIRD_TOKEN = "i/api/thirdparty/getToken"; //获取第三方token
    public static final String URL_GET_MAINTAIN_INFO = "i/api/queryNewWholeContent"; // 运维通告
    public static final String URL_GET_CODE = "api/public/sendVerificationCode"; //获取验证码

    public static final String URL_GET_COUNTRY_CODE = "api/public/telephoneCode?key=%s"; //获得电话区域码
    public static final String URL_DEPT_INFO_BY_ID = "i/api/dept/getDetail"; //根据id获取部门信息
    public static final String URL_CUSTOM_DETAIL = "i/api/staff/customDetail"; //获取自定义信息
    public static final String URL_MENU_CLICK = "i/api/application/usage"; //应用点击数上传
    public static final String URL_GET_CORNERMARKCOUNT = "/i/api/getBadgeNum"; //应用角标接口
    /**
     * Holds the same path as URL_DEPT_INFO, so both names reach one endpoint.
     */
    public static final String URL_DEPT_STAFF_INFO = "i/api/dept/getStaffDeptInfo"; //获取用户所属部门信息
    public static final String URL_CONTACT_USERS_DETAIL = "i/api/staff/batchUserDetail"; //批量获取用户详情
    public static final String URL_POST_MODIFY_MOBILE = "i/api/modifyMobileVerificationCode"; //修改手机号码
    public static final String URL_POST_UPDATE_CUSTOM_DETAIL = "i/api/staff/updateCustomDetail"; //更新自定义信息
    public static final String URL_POST_CHECK_CODE = "i/api/verificationCode"; //校验验证码
    public static final String URL_DOUBLE_CHECK = "i/api/secondCheckVerificationCode"; //二次校验验证码
    public static final String URL_POST_CALENDAR_WRITE_SUCCESSFULLY = "i/api/calendar/updateWriteOrNot";
    public static final String URL_GET_CALENDAR_TODO = "i/api/calendar/findAllNOtWriteByUser";
    public static final String URL_POST_COLLECT_DEVICE_INFO = "i/api/device/collect";//  设备数据收集
    /**
     * Holds the same path as URL_POST_COLLECT_DEVICE_INFO.
     */
    public static final String URL_DEVICE_INFO_COLLECT = "i/api/device/collect";//  设备数据收集
    public static final String URL_POST_CONTACT_SEARCH_PAGE = "i/api/staff/queryByPage";//  员工分页查询
    public static final String URL_APP_OPTION = "i/api/device/getInfo";
    public static final String URL_POST_DISMISS_GROUP = "i/api/rongCloudGroup/dismissGroup";//  解散群
    public static final String URL_POST_CHANGE_GROUP_MASTER = "i/api/rongCloudGroup/changeGroupMaster";//  更换群主
    public static final String URL_POST_QUIT_GROUP = "i/api/rongCloudGroup/quiteGroup";//  退出群
    public static final String URL_POST_UNBIND_GROUP = "i/api/rongCloudGroup/unboundRelationship";//  踢人出群
    public static final String URL_POST_BIND_GROUP = "i/api/rongCloudGroup/addBindingGroupsStaff";//  加人入群
    public static final String URL_POST_SEARCH_GROUP = "i/api/rongCloudGroup/fuzzyQueryGroupAndMember";//   模糊查询群内人员
    public static final String URL_GET_BINDING_GROUP_LIST = "i/api/rongCloudGroup/finAllBindingGroupsByUserId";//  查询当前人员绑定群组
    public static final String URL_POST_UPDATE_GROUP_NAME = "i/api/rongCloudGroup/updateGroupName";//  修改群名称
    public static final String URL_DOWNLOAD_STATUS = "i/api/hotfixStatistics/statistical";//  热更新下载后台统计
    /**
     * URL_GET_GROUP_LIST, URL_GET_GROUP_INFO_BY_ID and URL_GET_GROUP_MEMBER_LIST each have exactly
     * one %s, filled with the id named by its query parameter.
     */
    public static final String URL_GET_GROUP_LIST = "i/api/rongCloudGroup/queryAllGroupListByUserId?userId=%s";//  查询个人群组列表
    public static final String URL_GET_GROUP_INFO_BY_ID = "i/api/rongCloudGroup/queryGroupInfoByGroupId?groupId=%s";//  查询群组信息
    public static final String URL_JOINT_INTO_GROUP = "i/api/rongCloudGroup/joinGroup";//  加入群
    public static final String URL_POST_UPDATE_GROUP_AVATAR = "i/api/rongCloudGroup/updateGroupAvatar";//  修改群头像
    public static final String URL_GET_GROUP_MEMBER_LIST = "i/api/rongCloudGroup/queryGroupMemberListByGroupID?groupId=%s";//  查询群员人员列表
    public static final String URL_IM_UPLOAD_AVATAR = "i/api/rongCloudObjectUpload";//  IM 群、用户头像上传
    public static final String URL_IM_ADD_GROUP = "i/api/rongCloudGroup/createGroup";//  添加群


    // 是否显示应用更新
    public static final String IS_SHOW_UPDATE = "is_show_update";
    public static final String MAN_HEADER = "http://static-host.example/upload/male-36@2x.png";   //默认男头像
    /**
     * Ends with a slash, so a relative file path can be appended directly.
     */
    public static final String HOT_PATCH_BASE_URL = "http://static-host.example/";
    public final static String CHECK_APP_UPDATE = "check_app_update";
    public final static String SAVE_USER_NAME = "save_user_name";
    public final static String USER_INFO_JSON = "user_info_json";
    public final static String SAVE_USER_AVATAR = "save_user_avatar";
    public final static String CACHE_APPLICATION_MENU = "cache_application_menu";
    public final static String PUSH_BEAN = "PUSH_BEAN";
    public final static String PUSH_EXTRA = "PUSHEXTRA";
    public final static String MESSAGE_BEAN = "MESSAGE_BEAN";
    public final static String APP_UPDATE_NO_REMIND = "app_update_no_remind";   //应用更新不再提醒
    public final static String APP_VERSION = "app_version";
    public final static int CHAT_VIEWTYPE_ONE = 1;
    public final static int CHAT_VIEWTYPE_TWO = 2;

    // 联系人缓存
    public static final String ÇACHE_CONTACT_DATA = "cache_contact_data"; // 通讯录公共数据
    /**
     * ÇACHE_CONTACT_DATA above starts with the non-ASCII letter Ç; that is a legal Java
     * identifier, but it must be referenced with that exact character.
     */
    public static final String CACHE_CONTACT_COMPANY_TITLE = "cache_contact_company_title";//通讯录公司名字
    public static final String CACHE_CONTACT_COMPANY = "cache_contact_company"; // 通讯录公司组织
    public static final String CACHE_COLLEAGUE_LIST = "cache_colleague_list"; // 同事列表
    public static final String CACHE_PERSON_INFOR = "cache_person_infor"; // 个人信息
    public static final String USER_DETAIL_INFOR = "user_detail_infor"; // 个人详情

    //是否关闭消息推送
    public final static String CLOSE_INFOR_PUSH = "close_infor_push";
    public final static String IS_INIT_APPS = "IS_INIT_APPS";
    public final static String MENU_TYPE = "menu_type";   //菜单类型
    public final static String TITLE = "title";   //菜单名
    public final static String TARGET_ID = "targetId";  //应用id
    /**
     * NATIVE, LOCAL and ONLINE are upper-case text, and String.equals is case-sensitive, so
     * "native" would not match NATIVE.
     */
    public final static String NATIVE = "NATIVE";  //应用native类型
    public final static String MENU_LOCAL = "LOCAL";  //应用本地类型
    public final static String ONLINE = "ONLINE";  //应用在线类型
    public final static String NEED_LOGIN = "NEED_LOGIN";  //强制退出登录
    public final static String CREATE = "create";  //应用的数据库操作类型
    public final static String DELETE = "delete";  //应用的数据库操作类型
    /**
     * A visible placeholder, not an empty string: an isEmpty() check sees four characters and
     * treats it as present.
     */
    public final static String EMPTY_STRING = "----";  //提示用户的空字符串

    /**
     * IOEXCEPTION (1) and INVALID (2) are distinct error codes. The matching messages are
     * IOEXCEPTION_TIP (request failed, try again later) and INVALID_TIP (wrong username or
     * password).
     */
    public final static int IOEXCEPTION = 1;    //登陆用户名密码错误或则构建IOExeption
    public final static int INVALID = 2;    //登陆用户名密码错误或则构建IOExeption

    public final static String INVALID_TIP = "用户名或密码错误";    //登陆用户名密码错误或则构建IOExeption
    public final static String IOEXCEPTION_TIP = "请求失败，请稍后再试";    //登陆用户名密码错误或则构建IOExeption

    public final static String DEFAULT_TITLE = "会话";    //默认的标题

    public final static String PATTERN_WRONG_TIMES = "pattern_wrong_time"; //锁屏密码错误次数

    /**
     * TB_INDEX_TARGET_ID has the same text, "targetId", as TARGET_ID, so either constant yields
     * the same key.
     */
    public final static String TB_OFTEN_CONTACT = "tb_often_contact_v4";  //常用联系人数据库表名
    public final static String TB_INDEX_TARGET_ID = "targetId";  //ID
    public final static String TB_INDEX_TARGET_NAME = "targetName";  //名称
    public final static String TB_INDEX_TARGET_URL = "targetUrl";  //头像地址
    public final static String TB_INDEX_ACCOUNT_NUMBER = "accountNumber";  //账号
    public final static String TB_INDEX_USER_ID = "userId";  //用户id
    public final static String TB_INDEX_DATE = "date";  //时间
    public final static String TB_INDEX_TARGET_TEL = "targetTel";  //手机号


    /**
     * -1 lies below every valid index, which starts at 0, so it cannot be mistaken for a real item
     * position.
     */
    public final static int INDEX_ALL = -1; //索引与所有项目有关

    //临时数据
    public final static String BATTERY_LOGIN_EXTRA = "batteryloginertra";

    public static final String SEARCH_HISTORY = "search_history";//搜索历史

    // 跳转图片选择
    public static final int REQUEST_CODE_SEND_IMG = 1;
    public static final int IMAGESELECT_RESULT_CODE = 12;
    public static final String SELECT_IMG = "select_img";


    //热更新数据库
    public static final String CREATE_HOTPATCH_DB = "create table hotpatch(_id integer primary key autoincrement,name  text,version  text,code  text,localpath  text)";
    /**
     * Must equal the table name in CREATE_HOTPATCH_DB above, and each HOTPATCH_TABLE_INDEX_* must
     * equal one of its columns (name, version, code, localpath). The SQL is a fixed literal, not
     * built from these constants, so renaming only one side breaks queries.
     */
    public static final String HOTPATCH_TABLE_NAME = "hotpatch";
    public static final String HOTPATCH_TABLE_INDEX_NAME = "name";
    public static final String HOTPATCH_TABLE_INDEX_VERSION = "version";
    public static final String HOTPATCH_TABLE_INDEX_CODE = "code";
    public static final String HOTPATCH_TABLE_INDEX_LOCAL_PATH = "localpath";

    // 融云Token
    public static final String RONGYUN_TOKEN = "rongyun_token";
    public static final String LOOK_IMAGE_DETAIL_KEY = "look_image_detail_key";
    public static final String IS_FIRST_USE = "is_first_use";

    // 权限设置
    public static final String NO_PERMISSION = "NoPermission";
    /**
     * Permission results come back tagged with this number, so it must differ from any other
     * request code handled by the same activity.
     */
    public static final int PERMISION_REQUEST_CODE_CALL_PHONE = 17;

    public static final String HIDE_TOOLBAR = "hide_toolbar";

    public static final String TO_ALL = "to_all_application_list";


    //通知相关
    public static final String INFORMATION_LIST = "information_list";//消息列表数据
    public static final String INFORMATION_CLASS = "informationClass"; //消息分类
    public static final String INFORMATION_DELETE_ITEMS = "information_delete_items"; //消息被删除部分记录

    /**
     * Contact error codes run 0, 1 and 2; CONTACT_ERROR_NO_NET is 0, which is also the default
     * value of an unset int field.
     */
    public static final int CONTACT_ERROR_NO_NET = 0;//缓存的通讯录
    public static final int CONTACT_ERROR_SERVICE = 1;
    public static final int CONTACT_ERROR_NO_MORE_DATA = 2;//通讯录搜索分页到底
    /**
     * If used as an adapter's view-type count, 3 allows view types 0 to 2, and the types 1 and 2
     * below fall inside that range.
     */
    public static final int CONTACT_ADATER_VIEWTYPE_COUNT = 3;
    public static final int CONTACT_ADPTER_VIEW_TYPE_ONE = 1;
    public static final int CONTACT_ADPTER_VIEW_TYPE_TWO = 2;

    public static final int SPLASH_VIEWWPAGER_COUNT = 4;//启动页图片的数量
    public static final int IMGSELECT_THREAD_POOL_COUNT = 3;//图片选择线程池大小
    public static final int THREAD_POOL_SIZE = 3;//线程的数量

    /**
     * SEND_IMAGE_INFORMATION shares the value 17 with PERMISION_REQUEST_CODE_CALL_PHONE, so the
     * two can only be told apart by the context in which they are checked.
     */
    public static final int SEND_IMAGE_INFORMATION = 17;//发送图片消息
    public static final int SEND_TEXT_INFORMATION = 18;//发送文本消息


}
