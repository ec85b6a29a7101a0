/*
 * A loading dialog that the back key cannot close and that has no background dim. It plays a frame
 * animation while shown and puts a still image back on dismiss.
 */
package com.zennomex.hrms.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zennomex.hrms.R;

public class DialogLoad extends Dialog {

    private ImageView imgLoad;

    public DialogLoad(Context context, int theme) {
        super(context, theme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(view);

        imgLoad = (ImageView) view.findViewById(R.id.img_load);

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.dimAmount = 0.0f;//取消背景

        getWindow().setAttributes(lp);

        setCancelable(false);
    }

    @Override
    public void show() {
        // Returning early stops a second show() from restarting the animation that is already
        // running.
        if (this.isShowing())
            return;
        super.show();
        // The drawable is set again on every show so that getDrawable returns the animation,
        // because dismiss swapped in a still image.
        imgLoad.setImageResource(R.drawable.anim_loading);
        AnimationDrawable drawable = (AnimationDrawable) imgLoad.getDrawable();
        drawable.start();
    }

    @Override
    public void dismiss() {
        // Any exception here, such as a drawable that is not an AnimationDrawable, is ignored so
        // that super.dismiss() still runs.
        try {
            AnimationDrawable drawable = (AnimationDrawable) imgLoad.getDrawable();
            drawable.stop();
            imgLoad.setImageResource(R.drawable.load1);//恢复为静态图片
        } catch (Exception e) {
        }
        super.dismiss();
    }
}
