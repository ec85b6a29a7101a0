/*
 * Maps a Gson JsonObject onto a DynamicStaffBean; any exception during mapping is swallowed and
 * null is returned, so callers must check the result.
 */
package com.zennomex.hrms.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class DynamicStaffBiz {

	public DynamicStaffBean getDynamicStaff(JsonObject dy) {
		DynamicStaffBean dsBean = null;

		try {
			Type type = new TypeToken<DynamicStaffBean>() {
			}.getType();

			Gson gson = new Gson();
			dsBean = gson.fromJson(dy, type);

		} catch (Exception e) {

		}
		return dsBean;

	}
}
