package com.zennomex.hrms.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

/**
 * Borderless prompt with an optional title, a content text, an optional red remark and up to two
 * buttons. The Builder collects the parts; create() builds the dialog without showing it. A button
 * whose listener is null just dismisses the dialog.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context, R.style.Dialog_No_Border);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String remark;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A null or empty remark leaves the remark line hidden.
         */
        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        /**
         * A second call, with no negative button set, keeps the first one beside it on the left
         * (callers add 取消 and then 确定 this way).
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            if (positiveText != null && negativeText == null) {
                setNegativeButton(positiveText, positiveListener);
            }
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public TipDialog create() {
            final TipDialog dialog = new TipDialog(context);
            int pad = Utils.dp2px(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(Utils.dp2px(8));
            root.setBackground(bg);

            if (!StringUtils.isEmpty(title)) {
                TextView tvTitle = new TextView(context);
                tvTitle.setText(title);
                tvTitle.setTextSize(17);
                tvTitle.setTextColor(Color.BLACK);
                tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
                tvTitle.setGravity(Gravity.CENTER);
                tvTitle.setPadding(pad, pad, pad, 0);
                root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            TextView tvContent = new TextView(context);
            tvContent.setText(content == null ? "" : content);
            tvContent.setTextSize(15);
            tvContent.setTextColor(0xFF333333);
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setPadding(pad, pad, pad, StringUtils.isEmpty(remark) ? pad : Utils.dp2px(6));
            root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (!StringUtils.isEmpty(remark)) {
                TextView tvRemark = new TextView(context);
                tvRemark.setText(remark);
                tvRemark.setTextSize(13);
                tvRemark.setTextColor(Color.RED);
                tvRemark.setGravity(Gravity.CENTER);
                tvRemark.setPadding(pad, 0, pad, pad);
                root.addView(tvRemark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (positiveText != null || negativeText != null) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    buttons.addView(button(dialog, negativeText, 0xFF666666, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                            new LinearLayout.LayoutParams(0, Utils.dp2px(48), 1));
                }
                if (positiveText != null && negativeText != null) {
                    View divider = new View(context);
                    divider.setBackgroundColor(0xFFDDDDDD);
                    buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    buttons.addView(button(dialog, positiveText, 0xFF2F96F0, positiveListener, DialogInterface.BUTTON_POSITIVE),
                            new LinearLayout.LayoutParams(0, Utils.dp2px(48), 1));
                }
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                // 80% of the screen width, centred.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
            return dialog;
        }

        private TextView button(final TipDialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextSize(16);
            button.setTextColor(color);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }
    }
}
