/*
 * Lists the messages from one conversation that matched a search. Every row shows the same
 * conversation avatar and name, then the message text with the keyword highlighted, then when it
 * was received. highlight HTML-escapes the text and wraps each keyword match in green font markup,
 * and IMSearchAdapter also uses it for its result descriptions.
 */
package com.zennomex.hrms.im.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

public class SearchDetailAdapter extends BaseAdapter {

    private List<Message> messages;
    private LayoutInflater layoutInflater;
    private ConversationInfo conversationInfo;
    /**
     * Fixed for the adapter's lifetime. It must not be null, because highlight calls isEmpty on
     * it.
     */
    private String keyword;

    public SearchDetailAdapter(Context context, List<Message> messages, ConversationInfo conversationInfo, String keyword) {
        this.layoutInflater = LayoutInflater.from(context);
        this.messages = messages;
        this.conversationInfo = conversationInfo;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.item_im_search_conversation, null);
            viewHolder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
            viewHolder.txtName = (TextView) view.findViewById(R.id.txt_name);
            viewHolder.txtContent = (TextView) view.findViewById(R.id.txt_describe);
            viewHolder.txtTime = (TextView) view.findViewById(R.id.txt_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The conversation's type picks the avatar, so it is the same for every row. Type 2 gets
        // the fixed discussion portrait, type 9 gets the group portrait and then loads from the
        // URL, and any other type gets the default avatar and then loads.
        if (conversationInfo.getType() == 2) {
            viewHolder.imgAvatar.setImageResource(R.drawable.rc_default_discussion_portrait);
        } else if (conversationInfo.getType() == 9) {
            viewHolder.imgAvatar.setImageResource(R.drawable.rc_default_group_portrait);
            ImageLoadUtils.loadImage(conversationInfo.getTargetUrl(), viewHolder.imgAvatar, R.drawable.rc_default_group_portrait);
        } else {
            viewHolder.imgAvatar.setImageResource(R.drawable.avatar_default);
            ImageLoadUtils.loadImage(conversationInfo.getTargetUrl(), viewHolder.imgAvatar, R.drawable.avatar_default);
        }

        viewHolder.txtName.setText(conversationInfo.getTargetName());
        // Only TextMessage content is highlighted. Newlines become <br> after escaping, because
        // htmlEncode leaves them alone and Html.fromHtml would fold them into spaces. Any other
        // content shows fixed placeholder text.
        if (messages.get(position).getContent() instanceof TextMessage) {
            String content = highlight(((TextMessage) messages.get(position).getContent()).getContent(), keyword).replace("\n", "<br>");
            viewHolder.txtContent.setText(Html.fromHtml(content));
        } else {
            viewHolder.txtContent.setText("[非文字类型消息]");
        }

        String timeDescribe = Utils.getTimeDescribe(messages.get(position).getReceivedTime());
        viewHolder.txtTime.setText(timeDescribe);
        // Set visible on every bind. This layout also serves IMSearchAdapter's result rows, which
        // never touch txt_time.
        viewHolder.txtTime.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * The text as HTML: escaped, with each keyword in the search results' green.
     */
    static String highlight(String text, String keyword) {
        // An empty keyword would make indexOf match at start on every pass without moving start
        // forward, so the loop would never end. Returning here avoids that.
        if (keyword.isEmpty()) {
            return TextUtils.htmlEncode(text);
        }
        StringBuilder html = new StringBuilder();
        int start = 0;
        int index;
        // Finds non-overlapping, case-sensitive matches from left to right, escaping the text
        // between them. For example, "a<b>ab" with "ab" finds index 4 and appends "a&lt;b&gt;" and
        // then the green "ab". start becomes 6 and the next search returns -1.
        while ((index = text.indexOf(keyword, start)) >= 0) {
            html.append(TextUtils.htmlEncode(text.substring(start, index)))
                    .append("<font color='#71C671'>").append(TextUtils.htmlEncode(keyword)).append("</font>");
            start = index + keyword.length();
        }
        // Adds the escaped text after the last match, or the whole text when nothing matched.
        html.append(TextUtils.htmlEncode(text.substring(start)));
        return html.toString();
    }

    public final class ViewHolder {
        TextView txtName;
        ImageView imgAvatar;
        TextView txtContent;
        TextView txtTime;
    }
}
