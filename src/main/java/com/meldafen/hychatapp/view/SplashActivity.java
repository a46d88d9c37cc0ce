/*
 * Splash screen that records first use, then requires consent to the service agreement and privacy
 * policy before going on. Consent is stored in SharePrefHelper, so the dialog appears on every
 * launch until the user agrees. Once consent exists, the presenter's one-second timer leads to the
 * login screen and this activity finishes. The policy text is loaded from assets only when the
 * user taps the link inside the dialog.
 */
package com.meldafen.hychatapp.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SizeUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.pelnetro.mvp.MvpActivity;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.user.LoginActivity;

@ContentLayout(R.layout.activity_splash)
public class SplashActivity extends MvpActivity<SplashPresenter> {

    @Override
    protected SplashPresenter createPresenter(Bundle savedInstanceState) {
        return new SplashPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first-use flag is set to true whenever it is still false, so after the first launch
        // it reads true.
        if (!SharePrefHelper.getDefault().getBoolean(SharePrefHelper.Default.IS_FIRST_TIME_USE)) {
            SharePrefHelper.getDefault().put(SharePrefHelper.Default.IS_FIRST_TIME_USE, true);
        }
        if (!SharePrefHelper.getDefault().getBoolean(SharePrefHelper.Default.USER_POLICY)) {
            TextView tv = new TextView(getContext());
            // The padding is 12dp on top and 24dp on each side, converted to pixels, with no
            // bottom padding.
            int topPadding = SizeUtils.dp2px(12);
            int sidePadding = topPadding * 2;
            tv.setPadding(sidePadding, topPadding, sidePadding, 0);
            String tip = "请您务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款。如您同意，请点击“同意”开始接受我们的服务。";
            SpannableString spannedTip = new SpannableString(tip);
            // Tapping the link loads the policy text through the presenter and, on success, hands
            // it to WebFragment.toBrowser as the page content.
            ClickableSpan linkSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    getPresenter().loadPolicy(new SimpleStatusCallback<String>() {
                        @Override
                        public void onSuccess(String content) {
                            WebFragment.toBrowser(SplashActivity.this.getContext(), "用户协议及隐私政策", "", content);
                        }
                    });
                }
            };
            String linkText = "“服务协议”和“隐私政策”";
            // The link range is found by searching the tip for linkText. Both strings must match
            // exactly, since a miss gives -1 and setSpan then rejects the range.
            int spanIndex = tip.indexOf(linkText);
            spannedTip.setSpan(linkSpan, spanIndex, spanIndex + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannedTip);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            // Not cancelable, so back or an outside touch cannot dismiss the dialog and one of the
            // two buttons must be chosen.
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setTitle("服务协议和隐私政策")
                    .setView(tv)
                    .setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining closes the app screen without storing consent, so the
                            // dialog returns on the next launch.
                            finish();
                        }
                    })
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Consent is saved before the timer starts, so later launches skip the
                            // dialog.
                            SharePrefHelper.getDefault().put(SharePrefHelper.Default.USER_POLICY, true);
                            countdownToJump();
                        }
                    })
                    .show();
        } else {
            countdownToJump();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Waits on the presenter's timer and opens the login screen when it succeeds.
     */
    private void countdownToJump() {
        getPresenter().auth(new SimpleStatusCallback<Object>() {
            @Override
            public void onSuccess(Object ret) {
                gotoLoginPage();
            }

            @Override
            public void onFail(CharSequence msg, Throwable e) {
            }
        });
    }


    /**
     * 跳转到登录
     */
    public void gotoLoginPage() {
        // Finishing afterwards removes the splash from the back stack.
        LoginActivity.start(this);
        finish();
    }

    /**
     * 跳转到引导页
     */
    public void gotoGuideAppPage() {
        GuideActivity.start(this);
        finish();
    }

}
