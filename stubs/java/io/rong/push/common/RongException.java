/*
 * Stand-in for RongCloud IM 2.x push, used by HrmsApplication: what RongPushClient.checkManifest
 * may throw (this stand-in's check always passes).
 */
package io.rong.push.common;

public class RongException extends Exception {
}
