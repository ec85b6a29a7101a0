/*
 * Lists Rong IM conversations by title in the item_im_conversation layout. A new row's child views
 * are looked up once and cached in a tagged ViewHolder, then reused when the view is recycled.
 */
package com.zennomex.hrms.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class ResendDiscussionAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Conversation> conversations;

    public ResendDiscussionAdapter(Context context, ArrayList<Conversation> conversations) {
        this.context = context;
        // Keeps the caller's list itself, so getCount and getView read whatever it holds when
        // asked.
        this.conversations = conversations;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int i) {
        return conversations.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Each new row gets an inflater from the stored context, and recycled rows skip this
            // step.
            view = LayoutInflater.from(context).inflate(R.layout.item_im_conversation, null);
            viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            viewHolder.txtName = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The title is the only data bound per row.
        viewHolder.txtName.setText(conversations.get(i).getConversationTitle());
        return view;
    }

    public final class ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
    }
}
