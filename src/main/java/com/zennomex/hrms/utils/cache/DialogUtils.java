/*
 * Shows a modal prompt built from an inflated layout, with a list of one or more tips from content
 * and a cancel and a confirm button. The content is split on "&&" into list rows. Each button
 * calls the matching DialogCallBack method, if a callback was given, and then dismisses the
 * dialog.
 */
package com.zennomex.hrms.utils.cache;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.adapter.CommonAdapter;
import com.zennomex.hrms.adapter.ViewHolder;
import com.zennomex.hrms.utils.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * desc:提示Dialog
 */
public class DialogUtils {

    /**
     * Receives the user's choice: a button press runs the matching one of these two methods before
     * the dialog closes.
     */
    public interface DialogCallBack{
        void confim();
        void cancel();
    }

    public static void showDialog(Context context,String content,DialogCallBack callBack){
        //创建对象，设置样式
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = Utils.inflate(R.layout.dialog_update);
        view.setMinimumHeight(300);
        view.setMinimumWidth(200);

        ListView listView = (ListView) view.findViewById(R.id.id_dialog_update_list);
        TextView btncancel = (TextView) view.findViewById(R.id.id_dialog_update_btncancel);
        TextView btnconfim = (TextView) view.findViewById(R.id.id_dialog_update_btnconfim);

        // With cancelling turned off, the back key and taps outside do not close the dialog, so
        // only the two buttons dismiss it.
        builder.setCancelable(false);
        builder.setView(view);
        // The dialog is created before the listeners are set, so both click handlers can capture
        // it and dismiss it.
        final AlertDialog mInstance = builder.create();

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.cancel();
                }
                mInstance.dismiss();
            }
        });
        List<String> arrayList;
        String[] tipArray;
        // 多条提示以 "&&" 分隔
        if(content.contains("&&")){
            // For example, "a&&b" gives ["a","b"], and "&&a" gives an empty first row. split drops
            // trailing empty parts, so "a&&" gives only ["a"].
            tipArray = content.split("&&");
        }else {
            tipArray = new String[]{content};
        }
        arrayList = Arrays.asList(tipArray);
        listView.setAdapter(new CommonAdapter<String>(Utils.getContext(),arrayList,R.layout.layout_update_list_item) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setTextView(R.id.id_update_list_item_tv,item);
            }
        });
        btnconfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    callBack.confim();
                }
                mInstance.dismiss();
            }
        });

        //显示
        mInstance.show();
    }
}
