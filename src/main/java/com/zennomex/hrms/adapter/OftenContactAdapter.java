/*
 * Lists frequently used contacts, each with a name, an avatar and a call button that is hidden
 * when no phone number is known. The adapter is the click listener for every call button. It reads
 * the row position from the button's tag, opens the dialer with the number, and then passes the
 * contact to ContactDataBaseUtils.replace.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.utils.ImageLoadUtils;

import java.util.ArrayList;

public class OftenContactAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<TopContactBean> oftenContacts = new ArrayList<>();
    private Context context;

    private LayoutInflater mInflater;

    public OftenContactAdapter(Context context, ArrayList<TopContactBean> oftenContacts) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The empty list from the field initializer is replaced by the caller's list, which is
        // held by reference.
        this.oftenContacts = oftenContacts;
    }

    @Override
    public int getCount() {
        return oftenContacts.size();
    }

    @Override
    public Object getItem(int position) {
        return oftenContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if  (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root layout params in layout_contact_often_item
            // are dropped.
            convertView = mInflater.inflate(R.layout.layout_contact_often_item, null);
            viewHolder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.imgCall = (ImageView) convertView.findViewById(R.id.img_call);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 每次绑定都更新位置，复用的视图才能拨打正确的联系人
        viewHolder.imgCall.setTag(position);

        viewHolder.txtName.setText(oftenContacts.get(position).getTargetName());
        ImageLoadUtils.loadImage(oftenContacts.get(position).getTargetUrl(), viewHolder.imgAvatar,
                R.drawable.man_portrait);

        // One listener is shared by all rows; the tag set above tells it which contact was tapped.
        viewHolder.imgCall.setOnClickListener(this);

        // Visibility is set in both branches because a recycled row may carry the other state.
        if (oftenContacts.get(position).getTargetTel() == null) {
            viewHolder.imgCall.setVisibility(View.GONE);
        } else {
            viewHolder.imgCall.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public final class ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
        ImageView imgCall;
    }

    @Override
    public void onClick(View v) {
        // The tag holds a boxed Integer from setTag(position), so toString followed by parseInt
        // turns it back into the index.
        int position = Integer.parseInt(v.getTag().toString());
        String tel = oftenContacts.get(position).getTargetTel();
        if (tel != null) {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in and needs no call
            // permission; the user still places the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + tel));
            context.startActivity(intent);
            // The contact is passed to replace only after the dialer has been started.
            ContactDataBaseUtils.replace(oftenContacts.get(position));
        }
    }
}
