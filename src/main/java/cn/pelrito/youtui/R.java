package cn.pelrito.youtui;

public final class R {
	private R() {
	}
	public static final class anim {
		public static final int yt_sharepopup_fade_in_fast = 0x7f010016;

		public static final int yt_sharepopup_fade_in = 0x7f010015;

		public static final int yt_sharepopup_fade_out = 0x7f010017;

		public static final int yt_sharepopup_fade_out_fast = 0x7f010018;

		private anim() {
		}
	}

	public static final class drawable {
		public static final int yt_btn_style_alert_dialog_cancel_normal = 0x7f080398;

		public static final int yt_button = 0x7f080399;

		public static final int yt_colorchoose_gray = 0x7f08039a;

		public static final int yt_copylink = 0x7f08039b;

		public static final int yt_email = 0x7f08039c;

		public static final int yt_guide_dot_black = 0x7f08039d;

		public static final int yt_guide_dot_white = 0x7f08039e;

		public static final int yt_kaixin = 0x7f08039f;

		public static final int yt_left_arrow = 0x7f0803a0;

		public static final int yt_list_item_unselected_color_border = 0x7f0803a1;

		public static final int yt_list_newmessage = 0x7f0803a2;

		public static final int yt_loadfail = 0x7f0803a3;

		public static final int yt_more = 0x7f0803a4;

		public static final int yt_qq = 0x7f0803a5;

		public static final int yt_qzone = 0x7f0803a6;

		public static final int yt_reddot = 0x7f0803a7;

		public static final int yt_renren = 0x7f0803a8;

		public static final int yt_renren_sdk_android_title_bg = 0x7f0803a9;

		public static final int yt_screencap_cancel = 0x7f0803aa;

		public static final int yt_screencap_circle_middle_off = 0x7f0803ab;

		public static final int yt_screencap_circle_middle_on = 0x7f0803ac;

		public static final int yt_screencap_circle_small_off = 0x7f0803ad;

		public static final int yt_screencap_circle_small_on = 0x7f0803ae;

		public static final int yt_screencap_pencil_off = 0x7f0803af;

		public static final int yt_screencap_pencil_on = 0x7f0803b0;

		public static final int yt_screencap_rectangle_off = 0x7f0803b1;

		public static final int yt_screencap_rectangle_on = 0x7f0803b2;

		public static final int yt_screencap_save = 0x7f0803b3;

		public static final int yt_sendbutton = 0x7f0803b4;

		public static final int yt_shortmessage = 0x7f0803b5;

		public static final int yt_side = 0x7f0803b6;

		public static final int yt_sinaweibo = 0x7f0803b7;

		public static final int yt_tencentweibo = 0x7f0803b8;

		public static final int yt_wechat = 0x7f0803b9;

		public static final int yt_wechatfavorite = 0x7f0803ba;

		public static final int yt_wechatmoments = 0x7f0803bb;

		public static final int yt_yixin = 0x7f0803bc;

		public static final int yt_yixinfriends = 0x7f0803bd;

		private drawable() {
		}
	}

	public static final class id {
		public static final int authdialog_web = 0x7f09002f;

		public static final int cancel_bt = 0x7f090053;

		public static final int dialogactivity_cancel_bt = 0x7f09008c;

		public static final int dialogactivity_webview = 0x7f09008d;

		public static final int logo = 0x7f090214;

		public static final int pagergrid_item_framelayout = 0x7f09024f;

		public static final int platform_name = 0x7f09025a;

		public static final int point = 0x7f09025b;

		public static final int pointweb_back_linelay = 0x7f09025c;

		public static final int pointweb_title_text = 0x7f09025d;

		public static final int pointweb_webview = 0x7f09025e;

		public static final int popup_list_line = 0x7f090265;

		public static final int popup_whiteviewpage_cancel_bt = 0x7f090266;

		public static final int popup_whiteviewpage_indicator_linelay = 0x7f090267;

		public static final int popup_whiteviewpage_one_iv = 0x7f090268;

		public static final int popup_whiteviewpage_viewpager = 0x7f090269;

		public static final int popup_whiteviewpage_zero_iv = 0x7f09026a;

		public static final int popup_whiteviewpager_header_layout = 0x7f09026b;

		public static final int popup_whiteviewpager_line = 0x7f09026c;

		public static final int popup_whiteviewpager_share_text = 0x7f09026d;

		public static final int share_viewpager = 0x7f0903bb;

		public static final int shareedit_back_linelay = 0x7f0903bc;

		public static final int shareedit_share_bt = 0x7f0903bd;

		public static final int shareedit_sharetext_edit = 0x7f0903be;

		public static final int shareedit_sharetitle_text = 0x7f0903bf;

		public static final int shareedit_title_linelay = 0x7f0903c0;

		public static final int shareedit_title_text = 0x7f0903c1;

		public static final int shareeidt_shareimage_image = 0x7f0903c2;

		public static final int sharelist_knowaction_btn = 0x7f0903c3;

		public static final int sharelist_point_linelay = 0x7f0903c4;

		public static final int sharelist_selectplatform_layout = 0x7f0903c5;

		public static final int sharelist_selectplatform_text = 0x7f0903c6;

		public static final int sharelist_share_list = 0x7f0903c7;

		public static final int sharepager_grid = 0x7f0903c8;

		public static final int sharepopup_indicator_linelay = 0x7f0903c9;

		public static final int sharepopup_one_iv = 0x7f0903ca;

		public static final int sharepopup_two_iv = 0x7f0903cb;

		public static final int sharepopup_zero_iv = 0x7f0903cc;

		public static final int sign = 0x7f0903d3;

		public static final int whitepagergrid_item_framelayout = 0x7f090474;

		public static final int yt_blackpopup_header_layout = 0x7f09047a;

		public static final int yt_blackpopup_screencap_text = 0x7f09047b;

		public static final int yt_dialog_shareedit_headback = 0x7f09047c;

		public static final int yt_dialog_shareedit_headshare = 0x7f09047d;

		public static final int yt_dialog_shareedit_image = 0x7f09047e;

		public static final int yt_dialog_shareedit_text = 0x7f09047f;

		public static final int yt_dialog_shareedit_title = 0x7f090480;

		public static final int yt_listpopup_screencap_text = 0x7f090481;

		public static final int yt_screen_drawline = 0x7f090482;

		public static final int yt_screen_drawrect = 0x7f090483;

		public static final int yt_screencap_back_linelay = 0x7f090484;

		public static final int yt_screencap_bottom_layout = 0x7f090485;

		public static final int yt_screencap_choose_color = 0x7f090486;

		public static final int yt_screencap_choose_color_image = 0x7f090487;

		public static final int yt_screencap_choose_color_text = 0x7f090488;

		public static final int yt_screencap_choose_paintwidth = 0x7f090489;

		public static final int yt_screencap_choose_paintwidth_image = 0x7f09048a;

		public static final int yt_screencap_choose_paintwidth_text = 0x7f09048b;

		public static final int yt_screencap_clear = 0x7f09048c;

		public static final int yt_screencap_clear_text = 0x7f09048d;

		public static final int yt_screencap_drawline_image = 0x7f09048e;

		public static final int yt_screencap_drawline_text = 0x7f09048f;

		public static final int yt_screencap_drawrect_image = 0x7f090490;

		public static final int yt_screencap_drawrect_text = 0x7f090491;

		public static final int yt_screencap_header_layout = 0x7f090492;

		public static final int yt_screencap_image = 0x7f090493;

		public static final int yt_screencap_save = 0x7f090494;

		public static final int yt_screencap_save_text = 0x7f090495;

		public static final int yt_screencap_share_bt = 0x7f090496;

		public static final int yt_whiteviewpager_screencap_text = 0x7f090497;

		private id() {
		}
	}

	public static final class layout {
		public static final int yt_activity_dialog = 0x7f0b015f;

		public static final int yt_activity_screencapedit = 0x7f0b0160;

		public static final int yt_activity_share = 0x7f0b0161;

		public static final int yt_activity_shareedit = 0x7f0b0162;

		public static final int yt_authdialog = 0x7f0b0163;

		public static final int yt_black_grid_item = 0x7f0b0164;

		public static final int yt_dialog_shareedit = 0x7f0b0165;

		public static final int yt_point_webview = 0x7f0b0166;

		public static final int yt_popup_list = 0x7f0b0167;

		public static final int yt_popup_viewpager = 0x7f0b0168;

		public static final int yt_popup_whiteviewpager = 0x7f0b0169;

		public static final int yt_share_pager = 0x7f0b016a;

		public static final int yt_white_grid_item = 0x7f0b016b;

		public static final int yt_white_list_item = 0x7f0b016c;

		private layout() {
		}
	}

	public static final class style {
		public static final int YtAuthDialogTheme = 0x7f0f0183;

		public static final int YtDialogTheme = 0x7f0f0184;

		public static final int YtSharePopupAnim = 0x7f0f0185;

		public static final int YtSharePopupAnimFast = 0x7f0f0186;

		private style() {
		}
	}

	public static final class string {
		public static final int youtui_appId = 0x7f0e0214;

		public static final int yt_authcancel = 0x7f0e0215;

		public static final int yt_authfailed = 0x7f0e0216;

		public static final int yt_authing = 0x7f0e0217;

		public static final int yt_authlogincancel = 0x7f0e0218;

		public static final int yt_authsuccess = 0x7f0e0219;

		public static final int yt_brush = 0x7f0e021a;

		public static final int yt_cancel = 0x7f0e021b;

		public static final int yt_capture_edit = 0x7f0e021c;

		public static final int yt_chooseemail = 0x7f0e021d;

		public static final int yt_clear = 0x7f0e021e;

		public static final int yt_color = 0x7f0e021f;

		public static final int yt_connecterror = 0x7f0e0220;

		public static final int yt_copyfail = 0x7f0e0221;

		public static final int yt_copylink = 0x7f0e0222;

		public static final int yt_copysuccess = 0x7f0e0223;

		public static final int yt_description = 0x7f0e0224;

		public static final int yt_email = 0x7f0e0225;

		public static final int yt_getsharecontent_fail = 0x7f0e0226;

		public static final int yt_kaixin = 0x7f0e0227;

		public static final int yt_loading = 0x7f0e0228;

		public static final int yt_logincancel = 0x7f0e0229;

		public static final int yt_loginsuccess = 0x7f0e022a;

		public static final int yt_man = 0x7f0e022b;

		public static final int yt_more = 0x7f0e022c;

		public static final int yt_nokaixin = 0x7f0e022d;

		public static final int yt_nonetwork = 0x7f0e022e;

		public static final int yt_nopic = 0x7f0e022f;

		public static final int yt_noqqclient = 0x7f0e0230;

		public static final int yt_norennclient = 0x7f0e0231;

		public static final int yt_notargeturl = 0x7f0e0232;

		public static final int yt_nowechatclient = 0x7f0e0233;

		public static final int yt_noyixinclient = 0x7f0e0234;

		public static final int yt_pointcharge = 0x7f0e0235;

		public static final int yt_qq = 0x7f0e0236;

		public static final int yt_qqnosupplytext = 0x7f0e0237;

		public static final int yt_qzone = 0x7f0e0238;

		public static final int yt_reauth = 0x7f0e0239;

		public static final int yt_reconnect = 0x7f0e023a;

		public static final int yt_rectangle = 0x7f0e023b;

		public static final int yt_renren = 0x7f0e023c;

		public static final int yt_save = 0x7f0e023d;

		public static final int yt_savecap = 0x7f0e023e;

		public static final int yt_screencap = 0x7f0e023f;

		public static final int yt_share = 0x7f0e0240;

		public static final int yt_share_fail = 0x7f0e0241;

		public static final int yt_share_suc = 0x7f0e0242;

		public static final int yt_shareing = 0x7f0e0243;

		public static final int yt_sharepic = 0x7f0e0244;

		public static final int yt_shortmessage = 0x7f0e0245;

		public static final int yt_sinaweibo = 0x7f0e0246;

		public static final int yt_teccentweibo = 0x7f0e0247;

		public static final int yt_tencentwbnosupplyaudioandvideo = 0x7f0e0248;

		public static final int yt_tencentweibo = 0x7f0e0249;

		public static final int yt_thickness = 0x7f0e024a;

		public static final int yt_unknownfilesize = 0x7f0e024b;

		public static final int yt_wechat = 0x7f0e024c;

		public static final int yt_wechatfavorite = 0x7f0e024d;

		public static final int yt_wechatmoments = 0x7f0e024e;

		public static final int yt_woman = 0x7f0e024f;

		public static final int yt_yixin = 0x7f0e0250;

		public static final int yt_yixinfriends = 0x7f0e0251;

		private string() {
		}
	}
}
