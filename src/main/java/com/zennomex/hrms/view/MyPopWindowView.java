/*
 * Shows a popup with a list of icon-and-text entries, each row built from a PopwindowDataBean.
 * Tapping a row clears the checked flag on every entry, checks the tapped one, passes its text to
 * the registered listener and dismisses the popup. The constructor copies the given list, and
 * init() must run before initAdapter() because binding is what fills in the list view the adapter
 * is attached to.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.PopwindowDataBean;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

public class MyPopWindowView extends PopupWindow
{
	/**
	 * Sizes passed by the caller, applied to the popup in init().
	 */
	private int width;
	private int height;
	
	/**
	 * The list is a copy, but the beans are the caller's objects, so the checked flags set on tap
	 * are visible to the caller.
	 */
	private ArrayList<PopwindowDataBean> mDateList;
	@BindView(R.id.id_popwindow_listview)
	ListView mDataListview;
	// white with zero alpha, i.e. transparent
	private int backgroundColor = 0xffffff;
	private int textNormalColor;
	private int textSelectColor;
	private OnDateChoiseListener listener;

	public void setonDateChoiseListener(OnDateChoiseListener listener)
	{
		this.listener = listener;
	}

	public MyPopWindowView(Context context, ArrayList<PopwindowDataBean> dateList, int width, int height)
	{
		super(context);
		this.width = width;
		this.height = height;
		mDateList = new ArrayList<>();
		mDateList.addAll(dateList);
		// Reversing these calls would leave mDataListview unbound (null) when the adapter is set.
		init();
		initAdapter();
	}



	private void initAdapter()
	{
		mDataListview.setAdapter(new MyAdapter(mDateList));
	}

	private void init()
	{
		View v = Utils.inflate(R.layout.layout_popwindow);
		ButterKnife.bind(this, v);
		this.setContentView(v);
		this.setWidth(width);
		// A background drawable is what lets outside touches dismiss the popup together with
		// setOutsideTouchable.
		this.setBackgroundDrawable(new BitmapDrawable());
		// Focusable lets the popup receive key events such as back.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setHeight(height);
	}

	public class MyAdapter extends BaseAdapter
	{
		private ArrayList<PopwindowDataBean> mData;

		public MyAdapter(ArrayList<PopwindowDataBean> mData)
		{
			this.mData = mData;
		}

		@Override
		public int getCount()
		{
			return mData.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View view = Utils.inflate(R.layout.layout_popwindow_listitem, parent, false);
			view.setBackgroundColor(backgroundColor);
			TextView mTextView = (TextView) view.findViewById(R.id.id_popwindow_listitem_text);
			ImageView mImageView = (ImageView) view.findViewById(R.id.id_popwindow_listitem_icon);
			ImageLoadUtils.loadImage(mData.get(position).getIconUrl(),mImageView,R.drawable.application_banner);
			mTextView.setText(mData.get(position).getText());
			// Both branches set a color, so a row never keeps a stale color from an earlier state.
			if (mData.get(position).ischecked())
			{
				mTextView.setTextColor(Utils.getColor(R.color.blanchedalmond));
			} else
			{
				mTextView.setTextColor(Utils.getColor(R.color.main_black));
			}
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clearing all flags first keeps at most one entry checked: with the second of
					// three checked, tapping the third leaves only the third checked.
					reset();
					mData.get(position).setIschecked(true);
					if (listener != null)
					{
						// The listener is optional and receives only the entry's text, not its
						// position or bean.
						listener.success(mData.get(position).getText());
					}
					MyPopWindowView.this.dismiss();
					// Redraws the rows so the new checked color shows the next time the popup is
					// displayed.
					notifyDataSetChanged();
				}
			});

			return view;
		}

		public void reset()
		{
			for (int i = 0; i < mData.size(); i++)
			{
				mData.get(i).setIschecked(false);
			}
		}
	}

	public interface OnDateChoiseListener
	{
		void success(String dateText);
	}



}
