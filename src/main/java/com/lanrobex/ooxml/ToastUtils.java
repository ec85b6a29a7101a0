/*
 * Shows a short or long toast. When info is empty, an ImageView holding drawable_id becomes the
 * toast's view in place of text.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

public final class ToastUtils {

	public static void showToast(Context context, String info,
			int drawable_id, boolean longInfo) {
		int duration = (longInfo ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		// Empty info shows the given drawable instead of text.
		if (StringHelper.isEmpty(info)) {

			// get resource
			Toast t = Toast.makeText(context, "",
					duration);
			ImageView iv = new ImageView(context);
			iv.setImageResource(drawable_id);
			t.setView(iv);
			t.show();

		} else {
			Toast.makeText(context, info, duration).show();
		}
	}
	
	private static float scale = 1.0F;
}
