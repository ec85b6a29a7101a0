/*
 * Shows a country-code picker list in which each entry is either a letter header or a country row.
 * An entry with a null country or code is a header: only the letter view shows, and the letter "#"
 * is replaced by a fixed heading. Other entries hide the letter and show the country and code
 * inside one container.
 */
package com.zennomex.hrms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;

import java.util.ArrayList;

public class CountryCodeAdapter extends BaseAdapter {

    private ArrayList<CountryCode> countryCodes;
    private Context context;

    public CountryCodeAdapter(Context context, ArrayList<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return countryCodes.size();
    }

    @Override
    public Object getItem(int position) {
        return countryCodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_country_code_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CountryCode countryCode = countryCodes.get(position);
        // Both visibilities are set on every bind because a recycled row may have been the other
        // kind. Leaving one unset would keep that row's old state.
        if (countryCode.country == null || countryCode.code == null) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.llContainer.setVisibility(View.GONE);
            // Example: CountryCode("#", null, null) shows the fixed heading, while
            // CountryCode("A", null, null) shows "A".
            if ("#".equals(countryCode.letter))
                viewHolder.tvLetter.setText("热门国家和地区");
            else
                viewHolder.tvLetter.setText(countryCode.letter);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.llContainer.setVisibility(View.VISIBLE);
            viewHolder.tvCountry.setText(countryCode.country);
            viewHolder.tvCode.setText(countryCode.code);
        }
        return convertView;
    }

    /**
     * Looks up the four child views once per inflated row.
     */
    private class ViewHolder {
        TextView tvLetter;
        LinearLayout llContainer;
        TextView tvCountry;
        TextView tvCode;

        ViewHolder(View view) {
            llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            tvCountry = (TextView) view.findViewById(R.id.tv_country);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvLetter = (TextView) view.findViewById(R.id.tv_letter);
        }
    }


    /**
     * Holds one list entry; pass a null country or code to make it a header.
     */
    public static class CountryCode {
        public String letter;
        public String country;
        public String code;

        public CountryCode(String letter, String country, String code) {
            this.letter = letter;
            this.country = country;
            this.code = code;
        }
    }
}
