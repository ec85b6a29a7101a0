/*
 * Builds notice dialogs from one layout with an optional top image, sub-image, title, scrollable
 * content, bottom button and top-right close icon. The themed constructor inflates the layout and
 * wires both the close icon and the bottom button to cancel(). Builder then hides every part left
 * unset and replaces those click handlers with the caller's DialogResultListener where one is
 * given. DialogSample holds two ready-made setups: an update notice that the back key cannot close
 * and that is shown at once, and an unshown plain Dialog that uses a separate gesture or
 * fingerprint layout.
 */
package com.zennomex.hrms.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.utils.StringUtils;

public class DialogMaintain extends android.app.Dialog implements View.OnClickListener {

    private TextView txtTip;

    /**
     * Only the themed constructor inflates this view. The other two constructors leave it and
     * txtTip null, so getView returns null for dialogs made with them.
     */
    private View view;

    public View getView() {
        return view;
    }

    /**
     * Both methods receive the dialog itself, so the caller decides whether and how to close it.
     */
    public interface DialogResultListener {
        void onCloseClickListener(DialogMaintain dialog);

        void onBottomClickListener(DialogMaintain dialog);
    }

    public static class Builder {

        private Context context;//上下文
        /**
         * -1 means no image, and build hides the matching ImageView when the value is still -1.
         */
        private int topBigImage = -1;
        private int subImage = -1;
        private String content;
        /**
         * Each color is applied only together with its text, so an unset color is never used while
         * its text is null or empty.
         */
        private int contentColor;
        private String mainTitle;
        private int mainTitleColor;
        private String bottomButtonTitle;
        private int bottomButtonColor;
        private DialogResultListener listener;
        private boolean hasTopRightCloseButton = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTopBigImage(@DrawableRes int topBigImage) {
            //顶部大图片
            this.topBigImage = topBigImage;
            return this;
        }

        public Builder setSubImage(@DrawableRes int subImage) {
            //顶部大图下面的图片
            this.subImage = subImage;
            return this;
        }

        public Builder setContent(String content, @ColorInt int color) {
            //内容
            this.content = content;
            contentColor = color;
            return this;
        }

        public Builder setMainTitle(String mainTitle, @ColorInt int color) {
            //主标题
            this.mainTitle = mainTitle;
            mainTitleColor = color;
            return this;
        }

        public Builder setBottomButton(String bottomButtonTitle, @ColorInt int color, DialogResultListener result) {
            //底部按钮文字、颜色及回调
            this.bottomButtonTitle = bottomButtonTitle;
            // The same listener also handles the close icon, so passing one here changes what the
            // close icon does as well.
            this.listener = result;
            bottomButtonColor = color;
            return this;
        }

        /**
         * 是否有右上角关闭图标
         * @param hasTopRightCloseButton 默认有
         * @return Builder
         */
        public Builder setHasTopRightCloseButton(boolean hasTopRightCloseButton) {
            this.hasTopRightCloseButton = hasTopRightCloseButton;
            return this;
        }

        public DialogMaintain build() {
            final DialogMaintain dialog = new DialogMaintain(context, R.style.Dialog_No_Border);
            View view = dialog.getView();

            final TextView button = (TextView) view.findViewById(R.id.tv_bottom_button);
            ImageView cancel = (ImageView) view.findViewById(R.id.img_cancel);
            cancel.setVisibility(hasTopRightCloseButton ? View.VISIBLE : View.GONE);

            //按钮初始化
            if (bottomButtonTitle != null && !"".equals(bottomButtonTitle)) {
                button.setVisibility(View.VISIBLE);
                button.setTextColor(bottomButtonColor);
                // This handler calls the listener passed with the button title and does not close
                // the dialog itself.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBottomClickListener(dialog);
                    }
                });
                button.setText(bottomButtonTitle);
            } else {
                button.setVisibility(View.GONE);
            }

            //关闭初始化
            if (listener != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCloseClickListener(dialog);
                    }
                });
            }

            ImageView image = (ImageView) view.findViewById(R.id.iv_top_img);
            if (topBigImage != -1) {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(topBigImage);
            } else {
                image.setVisibility(View.GONE);
            }

            ImageView subImage1 = (ImageView) view.findViewById(R.id.iv_sub_img);
            if (subImage != -1) {
                subImage1.setVisibility(View.VISIBLE);
                subImage1.setImageResource(subImage);
            } else {
                subImage1.setVisibility(View.GONE);
            }

            TextView txt_mainTitle = (TextView) view.findViewById(R.id.tv_main_title);
            if (mainTitle != null && !"".equals(mainTitle)) {
                txt_mainTitle.setVisibility(View.VISIBLE);
                txt_mainTitle.setTextColor(mainTitleColor);
                txt_mainTitle.setText(mainTitle);
            } else {
                txt_mainTitle.setVisibility(View.GONE);
            }

            TextView txt = (TextView) view.findViewById(R.id.txt_tip);
            if (content != null && !"".equals(content)) {
                txt.setVisibility(View.VISIBLE);
                txt.setText(content);
                txt.setTextColor(contentColor);
                // The movement method lets content taller than the TextView scroll inside it.
                txt.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                txt.setVisibility(View.GONE);
            }

            // This is the same view the constructor already set, so the dialog keeps showing the
            // layout configured above.
            dialog.setContentView(view);
            return dialog;
        }
    }

    public static class DialogSample {

        /**
         * 显示一个更新弹窗
         * @param context 上下文
         * @param mainTitle 中间提示
         * @param buttonTitle 下部按钮提示的文字
         * @param content 内容
         * @param result 结果回调
         */
        public static void showUpdateDialog(Context context, String mainTitle, String buttonTitle, String content, DialogResultListener result) {
            Resources resources = context.getResources();
            // Content is gray, the button uses the main color, the title is black and the top
            // image is the update picture. No sub-image is set, so that view is hidden.
            DialogMaintain updateDialog = new Builder(context).setContent(content, resources.getColor(R.color.gray))
                    .setBottomButton(buttonTitle, resources.getColor(R.color.main_color), result)
                    .setTopBigImage(R.drawable.ic_update_top)
                    .setMainTitle(mainTitle, Color.BLACK).build();
            // Neither the back key nor an outside touch closes it, so closing is left to the close
            // icon and button handlers.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.show();
        }

        /**
         * 获取一个带有顶部图片和副图片提示的dialog
         * @param context 上下文
         * @param topImageRes 顶部图标
         * @param subImageRes 副图标
         * @param title 中间提示文字
         * @return dialog
         */
        public static Dialog getFingerGestureDialog(Context context, @DrawableRes int topImageRes, @DrawableRes int subImageRes, String title) {
            // Builds a plain Dialog from a separate layout that reuses the same view ids. Unlike
            // showUpdateDialog it is returned unshown and hides nothing, so both images and the
            // title are always set.
            Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
            dialog.setContentView(R.layout.dialog_gesture_fingerprint);
            ((ImageView)dialog.findViewById(R.id.iv_top_img)).setImageResource(topImageRes);
            ImageView subIv = (ImageView) dialog.findViewById(R.id.iv_sub_img);
            TextView titleTv = (TextView) dialog.findViewById(R.id.tv_main_title);
            subIv.setImageResource(subImageRes);
            titleTv.setText(title);
            return dialog;
        }

    }

    public DialogMaintain(@NonNull Context context) {
        super(context);
    }

    public DialogMaintain(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only this constructor inflates the layout, and Builder depends on it through getView.
     */
    public DialogMaintain(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        view = LayoutInflater.from(context).inflate(R.layout.dialog_maintain, null);

        txtTip = (TextView) view.findViewById(R.id.txt_tip);
        ImageView imgCancel = (ImageView) view.findViewById(R.id.img_cancel);
        imgCancel.setOnClickListener(this);
        // The bottom button (知道了) closes too; the Builder gives it the caller's listener instead.
        view.findViewById(R.id.tv_bottom_button).setOnClickListener(this);
        setContentView(view);
        // Outside touches close dialogs made directly here, and showUpdateDialog turns this off.
        setCanceledOnTouchOutside(true);
    }

    public DialogMaintain setMaintainMsg(String msg) {
        // Messages that StringUtils.isEmpty rejects leave the current text in place.
        if (!StringUtils.isEmpty(msg)) {
            txtTip.setText(msg);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // It calls cancel() rather than dismiss(), so any OnCancelListener set on the dialog runs
        // before it closes.
        cancel();
    }
}
