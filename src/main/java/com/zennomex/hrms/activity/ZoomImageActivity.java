/*
 * Shows one image in a zoomable view and closes when the back icon is tapped. The image address
 * comes from the intent extra "look_image_detail_key" and is loaded by ImageLoadUtils with a
 * portrait placeholder. When the extra is empty, nothing is loaded.
 */
package com.zennomex.hrms.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.ZoomImageView;

/**
 * 图片的放大缩小退出
 */
public class ZoomImageActivity extends BaseSwipeActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_aty_zoomicon);
        setStatusBar(false);
        // Colours the status bar white, passing 0 as the third argument on Lollipop and later and
        // 20 on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColor(this, Utils.getColor(R.color.white), 0);
        } else {
            StatusBarUtil.setColor(this, Utils.getColor(R.color.white), 20);
        }

        // Binding must follow setContentView, because it looks up the back icon in the inflated
        // layout and links its click to back().
        ButterKnife.bind(this);

        ZoomImageView zoomView = (ZoomImageView) findViewById(R.id.id_zoom_zoomview);
        // 获取要显示的图片
        String imgNames = getIntent().getStringExtra("look_image_detail_key");
        // 加载图片
        if (!StringUtils.isEmpty(imgNames)) {
            // 加载图片
            ImageLoadUtils.loadImage(imgNames, zoomView, R.drawable.man_portrait);
        }
    }


    @OnClick(R.id.id_zoom_back_iv)
    public void back() {
        finish();
    }

}
