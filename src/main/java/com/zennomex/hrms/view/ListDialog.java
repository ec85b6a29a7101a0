/*
 * A borderless dialog, created only through newInstance, that holds a single ListView of strings.
 * It hands each tapped item, with its position and the dialog, to a callback.
 */
package com.zennomex.hrms.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennomex.hrms.R;

public class ListDialog extends Dialog {

    private ListDialog(@NonNull Context context) {
        this(context, R.style.Dialog_No_Border);
    }

    private ListDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    private OnDialogListItemClickListener listener;

    public OnDialogListItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogListItemClickListener listener) {
        this.listener = listener;
    }

    //创建ListDialog
    public static ListDialog newInstance(Context context, final String[] items, boolean cancelable, final OnDialogListItemClickListener listener) {
        final ListDialog dialog = new ListDialog(context);
        ListView content = new ListView(context);
        content.setBackgroundResource(R.drawable.white_corner_2dp);
        dialog.setListener(listener);
        dialog.setCancelable(cancelable);
        // One flag controls both the back key and outside touches.
        dialog.setCanceledOnTouchOutside(cancelable);
        content.setOnItemClickListener(new ListView.OnItemClickListener() {
            //对list条目的点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap uses the listener passed to newInstance, not the field, so a later
                // setListener does not change tap handling. The callback must close the dialog
                // itself.
                if (listener != null) {
                    // position indexes the same items array the adapter shows, so tapping the
                    // second row passes items[1] and 1.
                    listener.onClick(items[position], position, dialog);
                }
                else{
                    dialog.cancel();//未设置监听时直接关闭
                }
            }
        });
        //设置listView的适配器
        content.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, items));
        dialog.setContentView(content);
        return dialog;
    }

    public interface OnDialogListItemClickListener {
        void onClick(String text, int position, Dialog dialog);
    }

}
