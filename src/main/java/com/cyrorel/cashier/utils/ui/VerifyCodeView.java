/*
 * Collects a six-digit code from the numeric soft keyboard and draws it as two groups of three
 * underlined slots, with a wider gap between the groups. A touch opens the keyboard, onKeyDown
 * edits verifyCodeBuilder and calls invalidate, and onDraw renders from that builder. The builder
 * is the one state that input and drawing share, and setVerifyCode and getVerifyCodeStr write and
 * read it directly.
 */
package com.cyrorel.cashier.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.cyrorel.cashier.utils.CommonUtil;
import com.cyrorel.utils.LogUtil;
import com.cyrorel.utils.ResUtil;

/**
 * 验证码输入View
 */

public class VerifyCodeView extends View {
    /**
     * 验证码，按键输入上限6位
     */
    StringBuilder verifyCodeBuilder;
    /**
     * Extra gap in pixels between the third and fourth slots; characterSpacing is the gap between
     * neighbouring slots inside a group.
     */
    private int centerSpacing;
    private int characterSpacing;
    /**
     * Stays 0 until the first onDraw sets it, and is kept from then on, so a later size change
     * does not recompute it; textBaseY works the same way.
     */
    private int characterWidth;
    private int textSize;
    Paint textPaint;
    float textBaseY;

    public VerifyCodeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Lets a touch give this view focus, which the soft keyboard needs before it sends key
        // events here.
        setFocusableInTouchMode(true);
        verifyCodeBuilder = new StringBuilder(6);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerSpacing = CommonUtil.dip2px(context, 15);
        characterSpacing = CommonUtil.dip2px(context, 15);
        textSize = CommonUtil.sp2px(context, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.viewClicked(this);
        inputMethodManager.showSoftInput(this, 0);
        return super.onTouchEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        outAttrs.inputType = EditorInfo.TYPE_CLASS_NUMBER;
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DEL && verifyCodeBuilder.length() > 0) {
            verifyCodeBuilder.deleteCharAt(verifyCodeBuilder.length() - 1);
            invalidate();
        } else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (verifyCodeBuilder.length() < 6) {
                // Keycodes 0 to 9 are consecutive, so subtracting KEYCODE_0 yields the digit
                // itself: KEYCODE_7 gives 7, which append writes as "7". Any digit after the sixth
                // is ignored.
                verifyCodeBuilder.append(keyCode - KeyEvent.KEYCODE_0);
                invalidate();
            }
        }

        // Checked after every key, so at six digits the keyboard is hidden, and any later key at
        // full length hides it again.
        if (verifyCodeBuilder.length() >= 6) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        // 只记录长度，不记录验证码内容
        LogUtil.d("@CyroRel.", "验证码长度：" + verifyCodeBuilder.length());
        return super.onKeyDown(keyCode, event);
    }

    public String getVerifyCodeStr() {
        return verifyCodeBuilder.toString();
    }

    public void setVerifyCode(String verifyCode) {
        if (verifyCodeBuilder.length() > 0) {
            verifyCodeBuilder.delete(0, verifyCodeBuilder.length());
        }
        // The string is taken as given, with no length cap or digit check; onDraw draws the
        // underlines only while the length is at most 6.
        verifyCodeBuilder.append(verifyCode);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (characterWidth == 0) {
            // Six slots, four inner gaps (two per group) and one center gap fill the padded width.
            // With width 1000, no padding and both spacings 45: (1000 - 45 - 180) / 6 = 129 after
            // integer division.
            characterWidth = (getWidth() - getPaddingLeft() - getPaddingRight()
                    - centerSpacing - 4 * characterSpacing) / 6;
        }

        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // 计算baseline，使文本垂直居中
        if (textBaseY == 0) {
            // Centers the font's top-to-bottom box vertically: a height of 100, a box height of 60
            // and a bottom of 12 give 100 - 20 - 12 = 68.
            textBaseY = getHeight() - (getHeight() - textHeight) / 2 - fontMetrics.bottom;
        }

        //绘制验证码文本
        if (verifyCodeBuilder.length() > 0) {
            textPaint.setColor(getResources().getColor(ResUtil.getResId("sc_text_title_color", "color")));
            char[] verifyCodeChar = getVerifyCodeStr().toCharArray();
            int yot = (int) textBaseY - 10;
            //绘制验证码
            for (int i = 0; i < verifyCodeChar.length; i++) {
                int xot = 0;
                if (i <= 2) {
                    xot = (characterWidth + characterSpacing) * i + characterWidth / 2;
                } else {
                    // Slots after the third also skip the center gap. With width 129 and spacings
                    // 45, slot 3 starts at 348 + 129 + 45 = 522, and its digit is centered at 522
                    // + 64 = 586.
                    xot = (characterWidth + characterSpacing) * 2 + characterWidth + centerSpacing
                            + (characterWidth + characterSpacing) * (i - 3) + characterWidth / 2;
                }
                canvas.drawText(verifyCodeChar, i, 1, xot, yot, textPaint);
            }
        }

        //绘制横线
        if (verifyCodeBuilder.length() <= 6) {
            for (int i = 0; i < 6; i++) {
                if (i < verifyCodeBuilder.length()) {
                    // Filled slots get the main color and empty ones the hint color.
                    textPaint.setColor(getResources().getColor(ResUtil.getResId("sc_freestore_main_color", "color")));
                } else {
                    textPaint.setColor(getResources().getColor(ResUtil.getResId("sc_text_hint_color", "color")));
                }
                textPaint.setStrokeWidth(5);

                int yot = (int) textBaseY;
                int startX = 0;
                if (i <= 2) {
                    startX = (characterWidth + characterSpacing) * i;
                } else {
                    startX = (characterWidth + characterSpacing) * 2 + characterWidth + centerSpacing
                            + (characterWidth + characterSpacing) * (i - 3);

                }
                canvas.drawLine(startX, yot, startX + characterWidth, yot, textPaint);
            }
        }


    }
}
