package com.lanrobex.ooxml;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

	public static void showToast(Context context, String info,
			int drawable_id, boolean longInfo) {
		int duration = (longInfo ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
		// Empty info takes the resource-id overload of makeText instead of the text overload.
		if (StringUtils2.isEmpty(info)) {

			// get resource
			Toast t = Toast.makeText(context, 0,
					duration);
			t.show();

		} else {
			Toast.makeText(context, info, duration).show();
		}
	}
	
	private static float scale = 1.0F;
}
