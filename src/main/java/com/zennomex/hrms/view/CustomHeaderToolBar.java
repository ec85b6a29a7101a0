/*
 * A toolbar that builds its own content in code. A full-size container holds a back image and a
 * hidden close image on the left, a menu icon and a text menu on the right, and in the center a
 * frame that stacks a two-tab switch under a title. Constructors read texts, colors and an icon
 * from XML attributes before initView builds the views, because initView copies those fields into
 * them. Setters change show flags and request a layout, and onMeasure turns the flags into
 * visibility. Clicks reach the caller through the small listener interfaces, and setPopWindow
 * attaches a drop-down list to the text menu whose choice becomes the menu text.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.PopwindowDataBean;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

public class CustomHeaderToolBar extends Toolbar implements View.OnClickListener{

    //左边的tab
    private TextView mTabLeft;
    //右边的tab
    private TextView mTabRight;
    //设置图标
    private ImageView mMenuImageView;
    //中间的标题Tv
    private TextView mTitle;
    //包装器
    private RelativeLayout mContainer;
    //包装tab或者title的layout
    private FrameLayout mContainerFrameLayout;
    //包装tab的layout
    private LinearLayout mTabLinearLayout;
    //最右边的menu的Tv
    private TextView mRightMenuTv;
    //客户设定的左边的监听
    private TabOnClickListener mLeftListener;
    //客户设定的右边的tab的监听
    private TabOnClickListener mRightListener;
    //设置图标的监听
    private MenuOnClikListener mMenuOnClickListener;
    //返回按钮监听
    private BackOnClickListener mBackOnClickListener;
    //关闭按钮监听
    private CloseClickListener mCloseLister;
    //最右边menu的下拉框
    private MyPopWindowView mPopwindow;

    //默认显示menu，不显示tab
    private  boolean IsShowMenu = true;
    /**
     * The show flags are applied in onMeasure, showing or hiding the views. A setter asks for a
     * new layout, so its change takes effect on the next measure pass.
     */
    private  boolean IsShowTab = false;

    //toolbar的背景颜色
    private int backgroundColor = Utils.getColor(R.color.white);
    //左边的tab的文字
    private String mTabTextLeft = "消息";
    //右边的tab的文字
    private String mTabTextRight = "电话";
    //title的文字
    private String mTitleText = "标题";
    //字体颜色
    private int titleColor = Utils.getColor(R.color.white);
    //tab选中的颜色
    private int mTabSelectColor = backgroundColor;
    //tab没选中的颜色
    private int mTabNormalColor = Utils.getColor(R.color.white);

    //tab是否选中
    private boolean mLeftTabIsSelect = true;
    /**
     * Both tab handlers set this to the opposite of mLeftTabIsSelect, so exactly one tab counts as
     * selected at a time.
     */
    private boolean mRightTabIsSelect = false;
    //是否显示标题
    private boolean isShowTitle = true;
    //默认不显示设置pop
    private boolean isShowPopwindow = false;

    /**
     * Icon for the menu image, read from attribute index 1; when it is null the image view gets no
     * drawable.
     */
    private Drawable mMenuIcon;
    /**
     * Starting text of the right text menu; setRightMenuText replaces it with the chosen value.
     */
    private String mPopwindowText = "";
    //设置高度
    private int height;

    /**
     * Takes the height in dp, converts it to pixels and writes it into the current layout params.
     * The cast needs the toolbar's parent to give it LinearLayout params, and those params must
     * already exist, so call this only after the view is placed in its layout.
     */
    public void setHeight(int height) {
        this.height = height;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.height = Utils.dp2px(height);
        setLayoutParams(params);
        invalidate();
    }

    /**
     * Builds the child views with the default texts, colors and icon.
     */
    public CustomHeaderToolBar(){
        // Uses the app-wide context from Utils, so no caller context is needed; mMenuIcon stays
        // null here.
        super(Utils.getContext());
        initView();
    }

    public CustomHeaderToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // fallback and the field defaults stay.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomHeaderToolBar);

        // 以下为R.styleable.CustomHeaderToolBar中的属性下标
        try {
            String txtLeft = a.getString(6);
            if(txtLeft != null){
                mTabTextLeft = txtLeft;
            }

            backgroundColor = a.getColor(0, backgroundColor);

            String txtRight = a.getString(7);
            if(txtRight != null){
                mTabTextRight = txtRight;
            }

            titleColor = a.getColor(8, titleColor);

            // An empty or missing title keeps the default text, while the tab texts accept an
            // empty string and skip only null.
            if(!StringUtils.isEmpty(a.getString(9))){
                mTitleText = a.getString(9);
            }

            // Read after index 0, so the fallback is the attribute background color when one is
            // given, not the field's initial white.
            mTabSelectColor = a.getColor(5, backgroundColor);
            mTabNormalColor = a.getColor(4,
                    mTabNormalColor);

            Drawable drawable = a.getDrawable(1);
            if(drawable != null){
                this.mMenuIcon = drawable;
            }

        } finally {
            // The typed array is recycled even if a read throws, hence the finally.
            a.recycle();
        }


        // Runs last because initView copies the fields set above into the new views.
        initView();
    }

    /**
     * Title and tabs share the center frame, so showing the title hides the tabs and hiding it
     * shows them.
     */
    public void setIsShowTitle(boolean IsShowTitle) {
        this.isShowTitle = IsShowTitle;
        this.IsShowTab = !IsShowTitle;
        requestLayout();
    }

    /**
     * Turning the text menu on hides the tabs, and turning it off shows them.
     */
    public void setIsShowPopWindow(boolean isShowPopwindow) {
        this.isShowPopwindow = isShowPopwindow;
        this.IsShowTab = !isShowPopwindow;
        requestLayout();
    }

    public void setCloseLister(CloseClickListener closeLister) {
        mCloseLister = closeLister;
    }

    /**
     * Puts menuText on the right text view, hides the menu icon and shows the text view; a null
     * argument appears as the text null. The drop-down choice handler calls this with the chosen
     * item.
     */
    public void setRightMenuText(String menuText){
        this.mPopwindowText = menuText;
        mRightMenuTv.setText("" + menuText);

        this.IsShowMenu = false;
        this.isShowPopwindow = true;
        requestLayout();
    }

    public void setmTabTextLeft(String mTabTextLeft) {
        this.mTabTextLeft = mTabTextLeft;
        mTabLeft.setText(mTabTextLeft);
        invalidate();
    }

    public void setmTabTextRight(String mTabTextRight) {
        this.mTabTextRight = mTabTextRight;
        mTabRight.setText(mTabTextRight);
        invalidate();
    }

    /**
     * Unlike setIsShowPopWindow, this changes only the text menu flag and leaves the tabs as they
     * are.
     */
    public void setIsShowRightMenuText(boolean IsShowRightMenu){
        this.isShowPopwindow = IsShowRightMenu;
        requestLayout();
    }

    /**
     * Showing tabs hides the title, but hiding them does not bring the title back; setIsShowTitle
     * does that.
     */
    public void setIsShowTab(boolean isShowTab) {
        this.IsShowTab = isShowTab;

        if(isShowTab){
            this.isShowTitle = false;
        }

        requestLayout();
    }


    public void setBackOnClickListener(BackOnClickListener backOnClickListener) {
        mBackOnClickListener = backOnClickListener;
    }

    /**
     * Controls only the menu icon; the flag takes effect on the next measure.
     */
    public void setisShowMenu(boolean isShowMenu) {
        this.IsShowMenu = isShowMenu;
        requestLayout();
    }
    public void setTitleText(String titleText) {
        this.mTitleText = titleText;
        mTitle.setText("" + titleText);
        invalidate();
    }

    /**
     * The drop-down, sized 150 by 200 dp, is created only on the first call, so datas passed on
     * later calls are not used; later calls only replace the tap and choice listeners. A tap on
     * the text menu toggles the drop-down, shown 15 dp right of and 8 dp below that text. A choice
     * first goes through setRightMenuText, which shows it and hides the menu icon, and then
     * reaches callBack if it is not null.
     */
    public void setPopWindow(ArrayList<PopwindowDataBean> datas, final DataSelectCallBack callBack){
        
        if(mPopwindow == null){
            mPopwindow = new MyPopWindowView(Utils.getContext(),datas, Utils.dp2px(150), Utils.dp2px(200));
        }
        
        mRightMenuTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPopwindow.isShowing()){
                    mPopwindow.dismiss();
                }else {
                    mPopwindow.showAsDropDown(mRightMenuTv, Utils.dp2px(15), Utils.dp2px(8));
                }
            }
        });


        if(mPopwindow != null){
            mPopwindow.setonDateChoiseListener(new MyPopWindowView.OnDateChoiseListener() {
                @Override
                public void success(String result) {
                    setRightMenuText(""+result);

                    if(callBack != null){
                        callBack.success(result);
                    }
                }


            });
        }
    }

    public void setMenuOnClickListener(MenuOnClikListener menuOnClickListener) {
        mMenuOnClickListener = menuOnClickListener;
    }

    public void setRightListener(TabOnClickListener rightListener) {
        mRightListener = rightListener;
    }

    public void setLeftListener(TabOnClickListener leftListener) {
        mLeftListener = leftListener;
    }

    /**
     * Delegates to the three-argument constructor with no attributes and style 0.
     */
    public CustomHeaderToolBar(Context context) {
        this(context,null);
    }

    public CustomHeaderToolBar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Builds the whole view tree once. On the right of mContainer sit the 30 dp menu icon and the
     * text menu with a 5 dp right margin, on its left a box with the back and close images, and in
     * its horizontal center a frame 40 dp high. onMeasure later sets the visibility of the tabs,
     * text menu, title and menu icon.
     */
    private void initView(){

        mContainer = new RelativeLayout(Utils.getContext());
        mTabLinearLayout = new LinearLayout(Utils.getContext());
        mContainerFrameLayout = new FrameLayout(Utils.getContext());
        addView(mContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        mMenuImageView = new ImageView(Utils.getContext());
        if(mMenuIcon != null){
            mMenuImageView.setImageDrawable(mMenuIcon);
            mMenuImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // 30 dp in pixels; at a density of 3 it is 90 px, used for both width and height.
        int reSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,30
                ,getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                reSize,reSize);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mContainer.addView(mMenuImageView,layoutParams);

        mRightMenuTv = new TextView(Utils.getContext());
        mRightMenuTv.setText(mPopwindowText);
        mRightMenuTv.setGravity(Gravity.CENTER);
        mRightMenuTv.setTextColor(Utils.getColor(R.color.white));
        mRightMenuTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,Utils.dp2px(40));
        int marginEnd = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5
                ,getResources().getDisplayMetrics());
        lp.rightMargin = marginEnd;
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mContainer.addView(mRightMenuTv,lp);

        RelativeLayout backContainer = new RelativeLayout(Utils.getContext());

        ImageView closeImg = new ImageView(Utils.getContext());
        closeImg.setImageDrawable(Utils.getDrawable(R.drawable.blue_left));
        // Of the 60 dp width, 9 dp left and 38 dp right padding leave 13 dp for the drawable.
        closeImg.setPadding(Utils.dp2px(9),0,Utils.dp2px(38),0);
        RelativeLayout.LayoutParams layoutParamsC = new RelativeLayout.LayoutParams(Utils.dp2px(60),Utils.dp2px(41));
        // The tag lets the shared onClick tell this image from the close image.
        closeImg.setTag("back");
        layoutParamsC.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParamsC.addRule(RelativeLayout.CENTER_VERTICAL);
        backContainer.addView(closeImg,layoutParamsC);

        final ImageView backImg = new ImageView(Utils.getContext());
        backImg.setImageDrawable(Utils.getDrawable(R.drawable.close));
        backImg.setPadding(Utils.dp2px(9),0,Utils.dp2px(32),0);
        backImg.setTag("close");
        RelativeLayout.LayoutParams layoutParamsB = new RelativeLayout.LayoutParams(Utils.dp2px(60),Utils.dp2px(41));
        // Starts 50 dp from the left, so it overlaps the last 10 dp of the 60 dp back image; its
        // padding leaves 19 dp for the drawable.
        layoutParamsB.setMargins(Utils.dp2px(50),0,0,0);
        layoutParamsB.addRule(RelativeLayout.CENTER_VERTICAL);
        backContainer.addView(backImg,layoutParamsB);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        mContainer.addView(backContainer,layoutParams2);

        closeImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        // Starts hidden while the back image stays visible.
        backImg.setVisibility(GONE);

        int mTabWidth = Utils.dp2px(80);
        int mTabTeight = Utils.dp2px(30);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                ,Utils.dp2px(40));
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mContainer.addView(mContainerFrameLayout,layoutParams1);

        mTabLinearLayout.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_tabbg));
        mTabLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The tab strip is 80 by 30 dp; each tab has zero width and weight 1, so they split it
        // evenly, 40 dp each before their margins.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTabWidth, mTabTeight);
        mContainerFrameLayout.addView(mTabLinearLayout, params);

        mTabLeft = new TextView(Utils.getContext());
        mTabLeft.setText(mTabTextLeft);
        mTabLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        mTabLeft.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_lefttab_selectbg));
        // Selected text uses mTabSelectColor and unselected text uses mTabNormalColor. Both click
        // handlers swap the colors in the same way.
        mTabLeft.setTextColor(mTabSelectColor);
        LinearLayout.LayoutParams layoutParams2Left = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        // These margins are 2 px, not dp, so the strip background shows as a thin edge around the
        // tabs.
        layoutParams2Left.setMargins(2,2,0,2);
        layoutParams2Left.weight = 1;
        mTabLeft.setGravity(Gravity.CENTER);
        mTabLinearLayout.addView(mTabLeft, layoutParams2Left);


        mTabRight = new TextView(Utils.getContext());
        mTabRight.setText(mTabTextRight);
        mTabRight.setTextColor(mTabNormalColor);
        mTabRight.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        mTabRight.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_righttab_normalbg));
        mTabRight.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams2Right = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2Right.weight = 1;
        layoutParams2Right.setMargins(0,2,2,2);
        mTabLinearLayout.addView(mTabRight, layoutParams2Right);


        mTitle = new TextView(Utils.getContext());
        mTitle.setText(mTitleText);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(titleColor);
        FrameLayout.LayoutParams layoutParams1Title = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1Title.gravity = Gravity.CENTER;
        // Added after the tab strip, so when both are visible the title is drawn above it in the
        // same frame.
        mContainerFrameLayout.addView(mTitle, layoutParams1Title);
        initEvent();
    }

    /**
     * Wires the tabs and the menu icon. A click on either tab toggles the selection: from left
     * selected it selects right and calls mRightListener, and from right selected it selects left
     * and calls mLeftListener. Each switch swaps both background drawables and both text colors.
     */
    private void initEvent() {

        if (mTabLeft != null) {

            mTabLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mLeftTabIsSelect) {
                        mTabLeft.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_lefttab_selectbg));
                        mTabRight.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_righttab_normalbg));
                        mTabRight.setTextColor(mTabNormalColor);
                        mTabLeft.setTextColor(mTabSelectColor);
                        mLeftTabIsSelect = true;
                        mRightTabIsSelect = false;

                        if (mLeftListener != null) {
                            mLeftListener.onClick();
                        }
                    } else {
                        mTabRight.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_righttab_selectbg));
                        mTabLeft.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_lefttab_normalbg));
                        mTabLeft.setTextColor(mTabNormalColor);
                        mTabRight.setTextColor(mTabSelectColor);
                        mLeftTabIsSelect = false;
                        mRightTabIsSelect = true;

                        if (mRightListener != null) {
                            mRightListener.onClick();
                        }
                    }
                }
            });
        }

        if (mTabRight != null) {
            mTabRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mRightTabIsSelect) {

                        mTabLeft.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_lefttab_selectbg));
                        mTabRight.setBackgroundDrawable(Utils.getDrawable(R.drawable.custom_toolbar_righttab_normalbg));
                        mTabRight.setTextColor(mTabNormalColor);
                        mTabLeft.setTextColor(mTabSelectColor);
                        mLeftTabIsSelect = true;
                        mRightTabIsSelect = false;

                        if (mLeftListener != null) {
                            mLeftListener.onClick();
                        }
                    } else {


                        mTabRight.setBackground(Utils.getDrawable(R.drawable.custom_toolbar_righttab_selectbg));
                        mTabLeft.setBackground(Utils.getDrawable(R.drawable.custom_toolbar_lefttab_normalbg));
                        mTabLeft.setTextColor(mTabNormalColor);
                        mTabRight.setTextColor(mTabSelectColor);
                        mRightTabIsSelect = true;
                        mLeftTabIsSelect = false;

                        if (mRightListener != null) {
                            mRightListener.onClick();
                        }
                    }
                }
            });
        }

        if (mMenuImageView != null) {
            mMenuImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMenuOnClickListener != null) {
                        mMenuOnClickListener.onClick(mMenuImageView);
                    }
                }
            });
        }

        // Marks the text menu clickable; setPopWindow attaches its tap handler.
        mRightMenuTv.setClickable(true);
    }

    /**
     * Visibility flags are applied first, showing or hiding. Children are then measured a second
     * time with the same specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Visibility is settled before super.onMeasure so that gone views take no space in this
        // pass.
        mTabLinearLayout.setVisibility(IsShowTab ? VISIBLE : GONE);
        mRightMenuTv.setVisibility(isShowPopwindow ? VISIBLE : GONE);
        mTitle.setVisibility(isShowTitle ? VISIBLE : GONE);
        mMenuImageView.setVisibility(IsShowMenu ? VISIBLE : GONE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();

        for(int i = 0; i < childCount; i++){
            View child =  getChildAt(i);
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
        }

        // While the icon is shown, each measure pass sets a new listener on it that forwards to
        // mMenuOnClickListener, as the one from initEvent does.
        if(IsShowMenu){
            mMenuImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenuOnClickListener != null) {
                        mMenuOnClickListener.onClick(mMenuImageView);
                    }
                }
            });
        }

    }
    /**
     * Called with no arguments when a tab click selects a tab.
     */
    public interface TabOnClickListener{
        public void onClick();
    }

    /**
     * Receives the menu icon view when it is tapped.
     */
    public interface MenuOnClikListener{
        public void onClick(View view);
    }

    /**
     * Called from onClick for the image tagged back.
     */
    public interface BackOnClickListener{
        public void onClick();
    }

    /**
     * Called from onClick for the image tagged close.
     */
    public interface CloseClickListener{
        public void close();
    }

    /**
     * Receives the text of the chosen drop-down item after the text menu has been updated.
     */
    public interface DataSelectCallBack{
        public void success(String result);
    }
    /**
     * Shared handler for the two left images, told apart by their tags, and each listener is
     * skipped when unset. Any other view given this listener needs a tag, because getTag returning
     * null would throw here.
     */
    @Override
    public void onClick(View v) {
        if(v.getTag().equals("close")){
            if(mCloseLister != null){
                mCloseLister.close();
            }
        }else if(v.getTag().equals("back")){
            if(mBackOnClickListener != null){
                mBackOnClickListener.onClick();
            }
        }

    }
}
