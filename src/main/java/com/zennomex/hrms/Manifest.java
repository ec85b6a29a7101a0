package com.zennomex.hrms;

/**
 * Custom permission names; any component declaring them must use these strings exactly.
 */
public final class Manifest {
  public static final class permission {
    /** Permission required to use JPush. */
    public static final String JPUSH_MESSAGE="com.catlbattery.prod.permission.JPUSH_MESSAGE";
    /** 小米推送消息接收权限  Permission required to use Mi push service. */
    public static final String MIPUSH_RECEIVE="com.catlbattery.prod.permission.MIPUSH_RECEIVE";
  }
}
