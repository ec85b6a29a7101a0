package com.zennomex.hrms.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.utils.ImageLoadUtils;

/**
 * A generic row holder that caches child views by id under the row's root view.
 */
public class ViewHolder {

    private SparseArray<View> mViewArray;
    private View mRootView;
    private Context context;

    private ViewHolder(Context context, int resLayoutId, ViewGroup parent, int position) {
        this.context = context;
        mViewArray = new SparseArray<View>();
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the attaching to the adapter.
        mRootView = LayoutInflater.from(context).inflate(resLayoutId, parent, false);
        // getInstance relies on this tag to recover the holder from a recycled convertView.
        mRootView.setTag(this);
    }

    /**
     * Get a instance of ViewHoder
     * @param context
     * @param resLayoutId
     * @param parent
     * @param convertView
     * @param position
     * @return
     */
    public static ViewHolder getInstance(Context context, int resLayoutId,
            ViewGroup parent, View convertView, int position) {

        // Any convertView passed in must have been created here, or the cast of its tag fails.
        if (convertView == null) {
            return new ViewHolder(context, resLayoutId, parent, position);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * Get root view
     * @return
     */
    public View getConvertView() {
        return mRootView;
    }

    /**
     * found a view by id in the root view's contexts
     * @param id
     * @return
     */
    public View getViewById(int id) {
        View v = mViewArray.get(id);
        // A null lookup result is stored but not recognised as cached, so a missing id is searched
        // again on every call.
        if (v == null) {
            v = getConvertView().findViewById(id);
            mViewArray.put(id, v);
        }

        return v;
    }

    /**
     * set Image drawable, eg: icon
     * @param id
     * @param drawable
     */
    public void setImageDrawable(int id, Drawable drawable) {
        ((ImageView)getViewById(id)).setImageDrawable(drawable);
    }

    /**
     * set image bitmap, eg: the remote bitmap
     * @param id
     * @param bitmap
     */
    public void setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView)getViewById(id)).setImageBitmap(bitmap);
    }


    /**
     * set text of a TextView
     * @param id
     * @param text
     */
    public void setTextView(int id, String text) {
        ((TextView)getViewById(id)).setText(text);
    }
    public void setRoundImage(int id, String url, int defualt) {
        ImageLoadUtils.loadImage(url,(ImageView)getViewById(id), defualt);

    }
    
    /**
     * The tag is a phone number. Null hides the icon and makes clicks do nothing; otherwise a
     * click opens the dialer with the number filled in.
     */
    public  void setImageListener(int id, final String tag) {
    	ImageView imgView = (ImageView)getViewById(id);
    	if(tag == null){
    		imgView.setVisibility(View.GONE);
    	}else{
    		imgView.setVisibility(View.VISIBLE);
    	}
    	imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tag != null){
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + tag));
					context.startActivity(intent);
				}
			}
		});
    }
}
