/*
 * Parses a JSON settings string with Gson into a GlobalInfo, keeps it and its option list, and
 * answers yes/no questions by scanning that list for a named option. getGlobalSetInfos must be
 * called first; until then the queries return their defaults: isWaterMark true, the other checks
 * false, getUserMobile "" and getUserInfo null.
 */
package com.zennomex.hrms.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GlobalInfoBiz {

	/**
	 * Set only by getGlobalSetInfos: the parsed option list, or a new empty list when parsing
	 * throws.
	 */
	private ArrayList<GlobalSetInfo> setInfos;
	private GlobalInfo globalInfo;

	public ArrayList<GlobalSetInfo> getGlobalSetInfos(String infos) {
		Log.e("GlobalSetInfo", "" + infos);

		try {
			Type type = new TypeToken<GlobalInfo>() {

			}.getType();

			Gson gson = new Gson();
			globalInfo = gson.fromJson(infos, type);
			// If Gson yields null, this call throws and the catch below substitutes an empty list
			// while globalInfo stays null.
			setInfos = globalInfo.getHmsAppOptions();

		} catch (Exception e) {
			setInfos = new ArrayList<GlobalSetInfo>();
		}

		return setInfos;
	}

	/**
	 * 是否禁止截屏录屏
	 */
	public boolean isForbiddenShootScreen() {
		if (setInfos == null)
			return false;
		// The first entry with a matching name decides; later duplicates are ignored. The
		// comparison is case-sensitive, so "y" counts as off.
		for (int i = 0; i < setInfos.size(); i++) {
			GlobalSetInfo info = setInfos.get(i);
			if (info.getOptionName() != null
					&& info.getOptionName().equals("IS_SCREEN_CAPTURE")) {
				return info.getOptionsValue() != null
						&& info.getOptionsValue().equals("Y");
			}
		}

		return false;
	}

	/**
	 * 是否禁止root设备权限
	 */
	public boolean isRootForbiden() {
		if (setInfos == null)
			return false;
		for (int i = 0; i < setInfos.size(); i++) {
			GlobalSetInfo info = setInfos.get(i);
			if (info.getOptionName() != null
					&& info.getOptionName().equals("IS_PRISON_BREAK")) {
				return info.getOptionsValue() != null
						&& info.getOptionsValue().equals("Y");

			}
		}

		return false;
	}

	/**
	 * 是否需要二次验证
	 */
	public boolean isDoubleCheck() {
		if (setInfos == null)
			return false;
		for (int i = 0; i < setInfos.size(); i++) {
			GlobalSetInfo info = setInfos.get(i);
			if (info.getOptionName() != null
					&& info.getOptionName().equals("IS_SECOND_CHECK")) {
				return info.getOptionsValue() != null
						&& info.getOptionsValue().equals("Y");

			}
		}
		return false;
	}

	/**
	 * 水印开关是否开启
	 */
	public boolean isWaterMark() {
		// Unlike the other checks, the watermark defaults to on when there is no list or no
		// IS_WATER_MARK entry.
		if (setInfos == null)
			return true;
		for (int i = 0; i < setInfos.size(); i++) {
			GlobalSetInfo info = setInfos.get(i);
			if (info.getOptionName() != null
					&& info.getOptionName().equals("IS_WATER_MARK")) {
				return info.getOptionsValue() != null
						&& info.getOptionsValue().equals("Y");

			}
		}
		return true;
	}

	/**
	 * 是否绑定手机号
	 */
	public boolean isBindMobile() {
		if (setInfos == null)
			return false;
		for (int i = 0; i < setInfos.size(); i++) {
			GlobalSetInfo info = setInfos.get(i);
			// Calling equals on the constant handles null names and values the same way as the
			// explicit null checks above.
			if ("IS_BIND_MOBILE".equals(info.getOptionName())) {
				return "Y".equals(info.getOptionsValue());
			}
		}
		return false;
	}

	public String getUserMobile() {
		if (globalInfo != null && globalInfo.getUserInfo() != null) {
			return globalInfo.getUserInfo().getMobile();
		}
		return "";
	}

	public boolean isDeviceChange() {
		if (globalInfo != null && globalInfo.isDeviceChange()) {
			return globalInfo.isDeviceChange();
		}
		return false;
	}
	
	public ColleagueDetailBean getUserInfo() {
		if (globalInfo == null)
			return null;
		return globalInfo.getUserInfo();
	}
}
