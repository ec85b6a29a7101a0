/*
 * Pairs a title and a parmentId with a list of ContactBean. At construction it also builds a
 * TextView from Utils.getContext() to show the title, so an instance can only be created once that
 * context is available.
 */
package com.zennomex.hrms.bean;

import android.view.View;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactTitleBean implements Serializable {
    private int parmentId;
    private ArrayList<ContactBean> mDataList = new ArrayList<>();
    private String tilte;
    private TextView textView = new TextView(Utils.getContext());

    public ContactTitleBean() {
        textView.setTextColor(Utils.getColor(R.color.gray));
    }

    /**
     * Updates both the stored title and the TextView, and resets the text color to gray, undoing
     * any earlier setTextColor.
     */
    public void setTilte(String tilte) {
        this.tilte = tilte;
        textView.setText(tilte);
        textView.setTextColor(Utils.getColor(R.color.gray));
    }

    /**
     * The TextView is left out of the output; only parmentId, the list and the stored title are
     * printed.
     */
    @Override
    public String toString() {
        return "ContactTitleBean{" +
                "parmentId=" + parmentId +
                ", mDataList=" + mDataList +
                ", tilte='" + tilte + '\'' +
                '}';
    }

    public String getTilte() {
        return tilte;
    }

    public int getParmentId() {
        return parmentId;
    }

    public ArrayList<ContactBean> getmDataList() {
        return mDataList;
    }

    public void setParmentId(int parmentId) {
        this.parmentId = parmentId;
    }

    /**
     * Appends rather than replaces, and ignores null: calling it with 2 items and then with 3
     * leaves 5 in the list.
     */
    public void setmDataList(ArrayList<ContactBean> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    /**
     * Changes only the TextView text; getTilte and toString still report the title from setTilte.
     */
    public void setTextTitle(String title) {
        this.textView.setText(title);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.textView.setOnClickListener(listener);
    }
}
