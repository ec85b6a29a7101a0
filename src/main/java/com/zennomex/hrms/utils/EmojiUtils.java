/*
 * getExpressString returns the given text as a SpannableString with no spans attached, and
 * dealExpressition builds a matcher over the text and returns without changing it; the lists and
 * map fields are not read or written by any method here.
 */
package com.zennomex.hrms.utils;

import android.content.Context;
import android.text.SpannableString;

import com.zennomex.hrms.bean.EmojiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class EmojiUtils {
    private ArrayList<EmojiBean> emojiBeenList = new ArrayList<EmojiBean>();
    private ArrayList<ArrayList<EmojiBean>> emojis = new ArrayList<ArrayList<EmojiBean>>();
    private HashMap<String, String> emojiMap = new HashMap<String, String>();


    public static SpannableString getExpressString(String mstring) {
        return new SpannableString(mstring);
    }

    public void dealExpressition(Context context, SpannableString spannableString, Pattern patten, int start) {
        patten.matcher(spannableString);
    }

}
