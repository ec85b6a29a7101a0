/*
 * Holds compile-time switches and numbers that decide which features, pages and status-bar styles
 * the app turns on; since every member is a static final primitive constant, classes that read
 * them, such as MainActivity's pager and radio handling, get the values inlined, so a change takes
 * effect only after those classes are rebuilt.
 */
package com.zennomex.hrms;

/**
 * 该类描述：可配置常量类
 */
public class ConfigurableContants {
    /**
     * 是否进行app初始化
     */
    public static final boolean IS_NEED_INIT_APP = true;
    /**
     * 是否是多环境版本
     */
    public static final boolean IS_MULTI_TENANT_MODE = true;
    /**
     * 默认的保存密码状态
     */
    public static final boolean DEFAULT_REMEMBER_PASSWORD = false;
    /**
     * 欢迎页显示页数
     */
    public static final int WELCOME_PAGE_NUM = 4;

    /**
     * 是否启用手势密码或者指纹登陆
     */
    public static final boolean IS_FINGERPRINT_PATTERN = true;

    /**
     * ViewPager扩展‘组织/联系人’功能
     */
    public static final boolean USE_GROUP = false;

    /**
     * ViewPager默认首页顺序：0信息中心，1应用，2联系人，3我的
     */
    public static final int VIEWPAGER_DEFAULT_HOME_PAGE = 1;

    /**
     * 顶部：应用页默认状态栏，true深色，false浅色
     */
    public static final boolean APPLICATION_STATUS_BAR_ISDARK = false;

    /**
     * 顶部：信息中心页默认状态栏，true深色，false浅色
     */
    public static final boolean INFORMATION_STATUS_BAR_ISDARK = false;

    /**
     * 顶部：是否将个人头像等个人信息显示出来
     */
    public static final boolean IS_SHOW_USER_DETAIL = true;

    /**
     * 头部：信息中心页（或其子页面）默认状态栏，true深色，false浅色
     */
    public static final boolean INFORMATION_CENTER_STATUS_BAR_ISDARK=false;
    /**
     * 是否启用IM融云业务
     */
    public static final boolean USE_IM = false;
    /**
     * 是否启用RongYun模块
     */
    public static final boolean USE_RONGYUN = false;
    /**
     * 是否启用语音/视屏功能
     */
    public static final boolean USE_RONGYUN_VIDEO_AUDIO = false;
    /**
     * viewpager各页的位置
     */
    public static final int VIEWPAGER_FRAGMENT_INFORMATION = 0; //信息中心
    /**
     * MainActivity uses these positions as switch case labels and as pager indexes, so each must
     * stay a distinct constant from 0 up to one less than VIEWPAGER_FRAGMENT_COUNT.
     */
    public static final int VIEWPAGER_FRAGMENT_APPLICATION = 1; //应用
    public static final int VIEWPAGER_FRAGMENT_CONTACTS = 2; //通讯录
    public static final int VIEWPAGER_FRAGMENT_ME = 3; //我的
    /**
     * MainActivity's pager adapter reports this as its page count, and its getFragment returns
     * null for any position outside 0 to 3.
     */
    public static final int VIEWPAGER_FRAGMENT_COUNT = 4;

    /**
     * 是否启用日历推送
     */
    public static final boolean IS_CALENDAR_PUSH_ON = true;

}
