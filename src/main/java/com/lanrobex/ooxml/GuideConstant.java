package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GuideConstant {
	public static GuideConstant _3cd4;
	public static GuideConstant _3cd8;
	public static GuideConstant _5cd8;
	public static GuideConstant _7cd8;
	public static GuideConstant _b;
	public static GuideConstant _cd2;
	public static GuideConstant _cd4;
	public static GuideConstant _cd8;
	public static GuideConstant _h;
	public static GuideConstant _hc;
	public static GuideConstant _hd2;
	public static GuideConstant _hd4;
	public static GuideConstant _hd5;
	public static GuideConstant _hd6;
	public static GuideConstant _hd8;
	public static GuideConstant _l;
	public static GuideConstant _ls;
	public static GuideConstant _r;
	public static GuideConstant _ss;
	public static GuideConstant _ssd2;
	public static GuideConstant _ssd4;
	public static GuideConstant _ssd6;
	public static GuideConstant _ssd8;
	public static GuideConstant _t;
	public static GuideConstant _vc;
	public static GuideConstant _w;
	public static GuideConstant _wd10;
	public static GuideConstant _wd2;
	public static GuideConstant _wd4;
	public static GuideConstant _wd5;
	public static GuideConstant _wd6;
	public static GuideConstant _wd8;
}
