package com.zennomex.hrms.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * iOS-style menu sliding up from the bottom: an optional title, the items in the order added and
 * a separate cancel button. A tap on an item closes the sheet and reports the item's index.
 */
public class ActionSheet {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    private Activity activity;
    private String title;
    private String cancelTitle = "取消";
    private List<String> items = new ArrayList<>();
    private MenuItemClickListener itemClickListener;
    private boolean cancelableOnTouchOutside = true;
    private Dialog dialog;

    public ActionSheet(Activity activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelButtonTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public void addItems(String... titles) {
        if (titles != null) {
            items.addAll(Arrays.asList(titles));
        }
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
    }

    public void showMenu() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int margin = Utils.dp2px(8);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        LinearLayout group = new LinearLayout(activity);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackground(rounded());
        if (!StringUtils.isEmpty(title)) {
            TextView tvTitle = row(title, 0xFF8F8F8F, 13);
            group.addView(tvTitle);
        }
        for (int i = 0; i < items.size(); i++) {
            if (group.getChildCount() > 0) {
                group.addView(line());
            }
            TextView item = row(items.get(i), 0xFF007AFF, 17);
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            group.addView(item);
        }
        root.addView(group);

        TextView cancel = row(cancelTitle, 0xFF007AFF, 17);
        cancel.setBackground(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.topMargin = margin;
        root.addView(cancel, cancelLp);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    private TextView row(String text, int color, int sizeSp) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(Utils.dp2px(48));
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    private View line() {
        View line = new View(activity);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(Utils.dp2px(10));
        return bg;
    }
}
