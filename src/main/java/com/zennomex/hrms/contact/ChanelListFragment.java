/*
 * Shows a single page whose text is the integer type given to newInstance. The type is kept in the
 * fragment's argument bundle, so it is restored when the fragment is re-created.
 */
package com.zennomex.hrms.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.hrms.R;

public class ChanelListFragment extends Fragment {

    private static final String TYPE = "type";  //0:我的订阅，1：可订阅的
    public static final int TYPE_SUBSCRIBE = 0;
    public static final int TYPE_UNSUBSCRIBE = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chanel_list, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        // Needs the arguments set by newInstance; a fragment built any other way has null
        // arguments and fails here. A type of 1 is shown as "1".
        txt.setText(getArguments().get(TYPE).toString());
        return view;
    }

    public static Fragment newInstance(int type) {
        Fragment fragment = new ChanelListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
