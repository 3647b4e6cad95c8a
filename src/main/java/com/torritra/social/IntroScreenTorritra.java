/*
 * Shows a swipeable four-image intro with a circle indicator and a Skip/End button, or sends the
 * user on before it is seen. onCreate routes first: a fully registered user goes to
 * DashBoardActivity2, and otherwise a saved "show_screens" value of true goes to
 * DashBoardActivity. The checkbox value is what gets saved as "show_screens" when the user leaves
 * through the button, so ticking it skips the intro on later launches. The page listener keeps the
 * button text in step with the page, and the click handler acts only on those texts.
 */
package com.torritra.social;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torritra.social.adapter.IntroScreenAdapter;
import com.torritra.social.helper.GeneralHelper;
import com.torritra.social.helper.UsaerLoginPreferenceUtil;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroScreenTorritra extends Activity {
    private ViewPager introPager;
    private IntroScreenAdapter introScreenAdapter;
    private int[] mResources;
    private CheckBox checkBox;
    private TextView btnDone;
    private GeneralHelper generealHelper;
    private UsaerLoginPreferenceUtil usaerLoginPreferenceUtil;
    /**
     * Fixed at 1 here. With 1 the button saves the checkbox and opens DashBoardActivity; with 0 it
     * just closes the screen; any value other than 1 hides the checkbox.
     */
    private int mode = 1;
    private CirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_screen_torritra);
        introPager = (ViewPager) findViewById(R.id.view_pager_intro);
        checkBox = (CheckBox) findViewById(R.id.cbIntro);
        btnDone = (TextView) findViewById(R.id.btnIntroDone);
        generealHelper = new GeneralHelper(getApplicationContext());
        usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(getApplicationContext());
        indicator = (CirclePageIndicator) findViewById(R.id.indicatorIntro);
        // The array length sets both the page count and which page is last, so adding an image
        // moves the "End" page with it.
        mResources = new int[]{R.drawable.intro_default_1, R.drawable.intro_default_2, R.drawable.intro_default_3, R.drawable.intro_default_4};
        if (mode != 1) {
            checkBox.setVisibility(View.GONE);
        }
        // A fully registered user is sent to DashBoardActivity2 and this activity finishes,
        // so Back does not return to the intro. Otherwise "show_screens" holds the saved checkbox state.
        // Absent means first launch, and the intro is shown. True skips straight to the dashboard.
        if (!usaerLoginPreferenceUtil.isRegisterCompleately()) {
            if (mode == 1) {
                SharedPreferences prefrences = getSharedPreferences("prefrences", MODE_PRIVATE);
                if (prefrences.contains("show_screens")) {
                    boolean value = prefrences.getBoolean("show_screens", true);
                    if (value) {
                        Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // finish() does not stop onCreate, so the listeners and adapter below are
                        // still set up before the activity closes.
                        finish();
                    }
                }
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), DashBoardActivity2.class);
            startActivity(intent);
            finish();
        }
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button reacts only to these two texts, which onPageSelected sets; until the
                // first page change the text is whatever the layout gives it.
                if (btnDone.getText().equals("End") || btnDone.getText().equals("Skip")) {
                    if (mode == 1) {
                        SharedPreferences prefrences = getSharedPreferences("prefrences", MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefrences.edit();
                        // commit writes synchronously, so the choice is stored before the next
                        // activity starts; an unticked box saves false and the intro shows again
                        // next time.
                        edit.putBoolean("show_screens", checkBox.isChecked());
                        edit.commit();
                        Intent intent = new Intent(getApplicationContext(), DashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (mode == 0) {
                        finish();
                    }
                }
            }
        });
        introScreenAdapter = new IntroScreenAdapter(this, mResources);
        introPager.setAdapter(introScreenAdapter);
        indicator.setViewPager(introPager);
        // The listener goes on the indicator, not the pager, because CirclePageIndicator installs
        // itself as the pager's listener and forwards page events.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With four images the last index is 3: page 3 shows "End", pages 0 to 2 show
                // "Skip".
                if (position == (mResources.length - 1)) {
                    btnDone.setText("End");
                } else {
                    btnDone.setText("Skip");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
