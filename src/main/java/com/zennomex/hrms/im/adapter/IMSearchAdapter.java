/*
 * Shows search results from a list of ConversationInfo rows, where each row's numeric type picks
 * one of four row kinds: a section title (type 5), a "see more" row (7), a loading row (8), or a
 * conversation or contact result (every other type). getItemViewType maps the type to a view-type
 * constant. getView inflates that layout for a new view, caches its child views in a ViewHolder
 * tag and then binds the row. Results of types 3, 4 and 10 show the keyword from setKeyword
 * wrapped in green font markup, while types 1, 2 and 9 show a count of matching chat records.
 */
package com.zennomex.hrms.im.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StringUtils;

import java.util.ArrayList;

public class IMSearchAdapter extends BaseAdapter {

    /**
     * These constants are also the recycler's view-type ids, so they must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private static final int TITLE = 0;
    private static final int ITEM = 1;
    private static final int SEARCH_MORE = 2;
    private static final int TYPE_LOAD = 3;

    private ArrayList<ConversationInfo> data;
    private LayoutInflater layoutInflater;
    /**
     * Starts empty rather than null, so the replace call in getView can run before setKeyword.
     * With "" as the target, replace puts empty font tags between characters, and these render as
     * nothing.
     */
    private String keyword = "";

    public IMSearchAdapter(Context context, ArrayList<ConversationInfo> data) {
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Affects only rows bound after the call; nothing here redraws the rows already shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of view-type constants above.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Only types 5, 7 and 8 are layout rows. Every other value, such as 1, 2, 3, 4, 9 or 10
        // handled in getView, falls through to ITEM.
        if (data.get(position).getType() == 5) {
            //标题
            return TITLE;
        }

        if (data.get(position).getType() == 7) {
            //查看更多
            return SEARCH_MORE;
        }

        if (data.get(position).getType() == 8) {
            //加载更多
            return TYPE_LOAD;
        }
        return ITEM;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;

        // A recycled view comes only from a row with the same view type, so the holder fields for
        // that type are already filled. The TYPE_LOAD holder holds no views and is only tagged.
        if (view == null) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(i)) {
                case TITLE:
                    view = layoutInflater.inflate(R.layout.item_im_search_title, null);
                    viewHolder.txtName = (TextView) view.findViewById(R.id.txt_title);
                    viewHolder.viewBack = view.findViewById(R.id.view_back);
                    break;
                case ITEM:
                    //会话item
                    view = layoutInflater.inflate(R.layout.item_im_search_conversation, null);
                    viewHolder.imageAvatar = (ImageView) view.findViewById(R.id.img_avatar);
                    viewHolder.txtName = (TextView) view.findViewById(R.id.txt_name);
                    viewHolder.txtDescribe = (TextView) view.findViewById(R.id.txt_describe);
                    break;
                case SEARCH_MORE:
                    view = layoutInflater.inflate(R.layout.item_im_search_more, null);
                    viewHolder.txtMore = (TextView) view.findViewById(R.id.txt_more);
                    break;
                case TYPE_LOAD:
                    view = layoutInflater.inflate(R.layout.item_im_search_load, null);
                    break;
            }
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // TYPE_LOAD rows have no case because their layout needs no data.
        switch (getItemViewType(i)) {
            case TITLE:
                //设置标题
                viewHolder.txtName.setText(data.get(i).getTargetName());
                // The first title gets a white strip and later titles get light grey. For example,
                // a title at position 0 uses 0xffffffff and one at position 6 uses 0xfff5f5f5.
                if (i == 0) {
                    viewHolder.viewBack.setBackgroundColor(0xffffffff);
                } else {
                    viewHolder.viewBack.setBackgroundColor(0xfff5f5f5);
                }
                break;

            case ITEM:
                //设置item
                if (data.get(i).getType() == 2 || data.get(i).getType() == 4) {
                    // The avatar depends on the type. Types 2 and 4 get the fixed discussion
                    // portrait with no load. Types 9 and 10 get the group portrait, then load from
                    // the URL. All others get the default avatar, then load. setImageResource
                    // comes first so that it replaces the image left by the recycled row's
                    // previous binding.
                    viewHolder.imageAvatar.setImageResource(R.drawable.rc_default_discussion_portrait);
                } else if (data.get(i).getType() == 9 || data.get(i).getType() == 10) {
                    viewHolder.imageAvatar.setImageResource(R.drawable.rc_default_group_portrait);
                    ImageLoadUtils.loadImage(data.get(i)
                            .getTargetUrl(), viewHolder.imageAvatar, R.drawable.rc_default_group_portrait);
                } else {
                    viewHolder.imageAvatar.setImageResource(R.drawable.avatar_default);
                    ImageLoadUtils.loadImage(data.get(i)
                            .getTargetUrl(), viewHolder.imageAvatar, R.drawable.avatar_default);
                }

                // Types 1, 2 and 9 show the plain name, and their describe field holds a count.
                // For example, describe "12" becomes "12条相关聊天记录". Every other type hides the line
                // here, and the next block may show it again for types 3, 4 and 10.
                if (data.get(i).getType() == 2 || data.get(i).getType() == 1 || data.get(i).getType() == 9) {
                    viewHolder.txtName.setText(data.get(i).getTargetName());
                    viewHolder.txtDescribe.setVisibility(View.VISIBLE);
                    viewHolder.txtDescribe.setText(String.format("%s条相关聊天记录", data.get(i).getDescribe()));
                } else {
                    viewHolder.txtDescribe.setVisibility(View.GONE);
                }

                if (data.get(i).getType() == 4 ||
                        data.get(i).getType() == 3 ||
                        data.get(i).getType() == 10) {
                    // Wraps every exact, case-sensitive occurrence of the keyword. For example,
                    // name "Li Ming" with keyword "Ming" becomes "Li <font
                    // color='#71C671'>Ming</font>". This overrides any name set above, such as the
                    // one for type 4.
                    String name = data.get(i).getTargetName().replace(keyword, "<font color='#71C671'>" + keyword + "</font>");
                    viewHolder.txtName.setText(Html.fromHtml(name));

                    // An empty describe hides the second line, so no blank gap is left under the
                    // name.
                    if (!StringUtils.isEmpty(data.get(i).getDescribe())) {
                        viewHolder.txtDescribe.setVisibility(View.VISIBLE);
                        // The describe may be a message's text, so it is escaped around the
                        // keyword's font tags.
                        String describe = SearchDetailAdapter.highlight(data.get(i).getDescribe(), keyword);
                        viewHolder.txtDescribe.setText(Html.fromHtml(describe));
                    } else {
                        viewHolder.txtDescribe.setVisibility(View.GONE);
                    }
                }
                break;

            case SEARCH_MORE:
                //查看更多
                viewHolder.txtMore.setText(data.get(i).getTargetName());
                break;
        }

        return view;
    }

    /**
     * Caches one row's child views. Fields the row's view type doesn't use stay null.
     */
    public final class ViewHolder {
        TextView txtName;
        ImageView imageAvatar;
        TextView txtDescribe;
        TextView txtMore;
        View viewBack;
    }
}
