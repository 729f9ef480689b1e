/*
 * Shows a non-cancellable dialog on a transparent window background, with three scrolling number
 * columns and blinking frame lights. initView fills the columns once, when the view is created:
 * the first column alternates 170 and 171, and the other two get random four-digit strings.
 * onResume starts the blink animator and the three scrolls, and onPause stops them. As a result,
 * the animation runs only while the dialog is in the foreground and restarts on each resume.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.AutoScrollTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SectionAllotDialog extends BaseDialogFragment {

    private static final String TAG = "SectionAllotDialog";

    @BindView(R.id.autoScrollTextView1)
    AutoScrollTextView mAutoScrollTextView1;
    @BindView(R.id.autoScrollTextView2)
    AutoScrollTextView mAutoScrollTextView2;
    @BindView(R.id.autoScrollTextView3)
    AutoScrollTextView mAutoScrollTextView3;
    @BindView(R.id.frame_light_1)
    ImageView mFrameLight1;
    @BindView(R.id.frame_light_2)
    ImageView mFrameLight2;

    private List<String> mSections1;
    private List<String> mSections2;
    private List<String> mSections3;

    private Random mRandom;

    private ValueAnimator mAnimator;


    /**
     * Takes no arguments. Because setCancelable(false) is set, the caller must dismiss the dialog
     * itself.
     */
    public static SectionAllotDialog newInstance(){
        SectionAllotDialog dialog=new SectionAllotDialog();
        dialog.setStyle(STYLE_NO_TITLE,0);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_section_allot,container,false);
        ButterKnife.bind(this,view);
        // Makes the window background transparent so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new animator is built on every resume; the previous one was cancelled in onPause.
        initAnimation();
        mAutoScrollTextView1.startAutoScroll(180);
        mAutoScrollTextView2.startAutoScroll(200);
        mAutoScrollTextView3.startAutoScroll(230);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the animator and stops the scrolls so nothing updates the views while paused.
        mAnimator.cancel();
        mAutoScrollTextView1.stopAnimation();
        mAutoScrollTextView2.stopAnimation();
        mAutoScrollTextView3.stopAnimation();
    }

    private void initView(){
        mSections1=new ArrayList<>();
        mSections2=new ArrayList<>();
        mSections3=new ArrayList<>();
        // Ten entries per column. For the first column, even i gives "170" and odd i gives "171",
        // so it reads 170, 171, 170 and so on.
        for(int i=0;i<10;i++){
            mSections1.add(i%2==0?"170":"171");
            mSections2.add(getRandomNum());
            mSections3.add(getRandomNum());
        }
        mAutoScrollTextView1.setSections(mSections1);
        mAutoScrollTextView2.setSections(mSections2);
        mAutoScrollTextView3.setSections(mSections3);

    }

    private String getRandomNum(){
        // A fresh Random is made on each call and stored in the field. Each of the four nextInt(9)
        // calls yields a digit from 0 to 8, so the result is always four characters, for example
        // "3071".
        mRandom=new Random();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(mRandom.nextInt(9)).append(mRandom.nextInt(9)).append(mRandom.nextInt(9))
                .append(mRandom.nextInt(9));
        return stringBuilder.toString();
    }

    // Alternates the two frame light images to make the border blink
    private void initAnimation(){
        // IntEvaluator truncates, so in each 500 ms cycle the value is 0 for the first 250 ms and
        // 1 for the rest, reaching 2 only at the very end. Light 1 shows during the first half and
        // light 2 during the second. The INFINITE repeat keeps this toggling until onPause cancels
        // it.
        mAnimator=ValueAnimator.ofInt(0,2);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setDuration(500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue=(Integer)valueAnimator.getAnimatedValue();
                if(currentValue==1){
                    mFrameLight1.setVisibility(View.GONE);
                    mFrameLight2.setVisibility(View.VISIBLE);
                }else{
                    mFrameLight1.setVisibility(View.VISIBLE);
                    mFrameLight2.setVisibility(View.GONE);
                }
            }
        });
        mAnimator.start();
    }
}
