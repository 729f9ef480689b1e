/*
 * Lays out ID-card text fields whose margins are scaled to the screen width. init() finds the
 * children and then multiplies their margins by width/733. getFixedHeight gives the matching
 * height for 458 units at the same ratio. Setters and getters read and write the fields' text
 * directly, so init() must run once, after inflation, before any of them.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.InputMethodUtils;

public class IdCardLayout extends RelativeLayout{

    TextView mTextView_Name;//姓名
    RelativeLayout mLayout_Sex;
    TextView mTextView_Sex;//性别
    TextView mTextView_Folk;
    RelativeLayout mLayout_Birthday;
    TextView mTextView_Year;
    TextView mTextView_Month;
    TextView mTextView_Day;
    TextView mTextView_Address;//地址
    TextView mTextView_IdNumber;//身份证号
    public IdCardLayout(Context context) {
        super(context);
    }

    public IdCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The margins are multiplied in place, so each further call scales them again.
     */
    public void init(){
        mTextView_Name = (TextView)findViewById(R.id.text_name);
        mLayout_Sex = (RelativeLayout)findViewById(R.id.layout_sex);
        mTextView_Sex = (TextView)findViewById(R.id.text_sex);

        mTextView_Folk = (TextView)findViewById(R.id.text_folk);
        mLayout_Birthday = (RelativeLayout)findViewById(R.id.layout_birthday);

        mTextView_Year = (TextView)findViewById(R.id.text_birthday_year);
        mTextView_Month = (TextView)findViewById(R.id.text_birthday_month);

        mTextView_Day = (TextView)findViewById(R.id.text_birthday_day);
        mTextView_Address = (TextView)findViewById(R.id.text_address);
        mTextView_IdNumber = (TextView)findViewById(R.id.text_id_no);

        fix();
    }

    /**
     * The margins are ints, so each product is truncated. A topMargin of 25 at scale 1.5 becomes
     * 37.
     */
    private void fix(){
        float scale = getScale();
        LayoutParams params1 = (LayoutParams)mTextView_Name.getLayoutParams();
        params1.topMargin *= scale;
        params1.leftMargin *= scale;

        LayoutParams params2 = (LayoutParams)mLayout_Sex.getLayoutParams();
        params2.topMargin *= scale;

        LayoutParams params3 = (LayoutParams)mTextView_Folk.getLayoutParams();
        params3.leftMargin *= scale;

        LayoutParams params4 = (LayoutParams)mLayout_Birthday.getLayoutParams();
        params4.topMargin *= scale;

        LayoutParams params5 = (LayoutParams)mTextView_Month.getLayoutParams();
        params5.leftMargin *= scale;

        LayoutParams params6 = (LayoutParams)mTextView_Day.getLayoutParams();
        params6.leftMargin *= scale;

        LayoutParams params7 = (LayoutParams)mTextView_Address.getLayoutParams();
        params7.topMargin *= scale;
        params7.rightMargin *= scale;

        LayoutParams params8 = (LayoutParams)mTextView_IdNumber.getLayoutParams();
        params8.topMargin *= scale;
        params8.leftMargin *= scale;
    }

    /**
     * A screen 1466 px wide gives 2.0, and one 1080 px wide gives about 1.47.
     */
    private float getScale(){
        return 1.0f * getResources().getDisplayMetrics().widthPixels / 733f;
    }

    /**
     * At scale 2.0 this returns 916; the cast truncates any fraction.
     */
    public int getFixedHeight(){
        float scale = getScale();
        return (int)(scale * 458);
    }

    public void setName(String name){
        mTextView_Name.setText(name);
    }

    public void setSex(String content){
        mTextView_Sex.setText(content);
    }

    public void setFolk(String content){
        mTextView_Folk.setText(content);
    }

    public void setBirthdayYear(String content){
        mTextView_Year.setText(content);
    }

    public void setBirthdayMonth(String content){
        mTextView_Month.setText(content);
    }

    public void setBirthdayDay(String content){
        mTextView_Day.setText(content);
    }

    public void setAddress(String address){
        mTextView_Address.setText(address);
    }

    public void setIdNumer(String idNumber){
        mTextView_IdNumber.setText(idNumber);
    }

    /**
     * Getters return trimmed text, so surrounding spaces typed into a field are dropped.
     */
    public String getName(){
        return mTextView_Name.getText().toString().trim();
    }

    public String getIdNumber(){
        return mTextView_IdNumber.getText().toString().trim();
    }

    public String getAddress(){
        return mTextView_Address.getText().toString().trim();
    }

    //隐藏键盘
    public void hideKeyboard(){
        // The address field's window token is used to close the keyboard.
        InputMethodUtils.hide(mTextView_Address);
    }


    //设置控件是否可以编辑
    public void setEditable(boolean isEnable){
        mTextView_Name.setEnabled(isEnable);
        mTextView_Address.setEnabled(isEnable);
        mTextView_IdNumber.setEnabled(isEnable);
    }
}
