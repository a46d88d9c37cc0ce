/*
 * A profile tab that shows the logged-in number after AccountHelper.privatePhone, plus the
 * account's expiry date, and sends taps to the policy, settings, password, support, agent and
 * account screens. It registers with AccountHelper when its lazy view is created and unregisters
 * when that view is destroyed. It refreshes the user info on each lazy resume and on login and
 * logout events. Logout first asks for confirmation, then clears the saved password, logs out,
 * opens the login screen and finishes the host activity.
 */
package com.meldafen.hychatapp.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.pelnetro.mvp.MvpLazyFragment;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.DateUtil;
import com.meldafen.hychatapp.utils.INFOUtil;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;
import com.meldafen.hychatapp.view.user.LoginActivity;

import java.util.concurrent.atomic.AtomicInteger;

@ContentLayout(R.layout.fragment_mine)
public class MineFragment extends MvpLazyFragment<MinePresenter> implements AccountHelper.OnAccountChangeListener {
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_expires)
    TextView tvExpires;

    private AtomicInteger index = new AtomicInteger(0);

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MinePresenter createPresenter(Bundle savedInstanceState) {
        return new MinePresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean fromCreate) {
        super.onCreateViewLazy(savedInstanceState, fromCreate);
        // Binding has to come before any setUserInfo call, because that method writes to the bound
        // TextViews.
        ButterKnife.bind(this, getContentView());
        // Paired with removeListener in onDestroyViewLazy, so account events reach this fragment
        // only while its views exist.
        AccountHelper.get().addListener(this);

    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Reading the login again on each resume picks up changes made while the tab was hidden,
        // as well as those delivered through the listener.
        setUserInfo(AccountHelper.get().getLoginResult());
    }

    @Override
    public void onDestroyViewLazy() {
        // The listener is removed before the superclass tears down the view, so no account event
        // touches views that are being destroyed.
        AccountHelper.get().removeListener(this);
        super.onDestroyViewLazy();
    }

    private void setUserInfo(LoginResult loginResult) {
        // A null login shows empty values, but the expiry prefix label is still written.
        String mobile = loginResult != null ? AccountHelper.privatePhone(loginResult.username) : "";
        tvMobile.setText(mobile);
        // dqdate is turned into text, parsed with the yyyyMMdd pattern and shown again in the
        // year, month and day pattern given first.
        String expires = loginResult != null ? DateUtil.format("yyyy年MM月dd日", DateUtil.parse("yyyyMMdd", String.valueOf(loginResult.dqdate))) : "";
        tvExpires.setText("到期日:" + expires);
    }

    @Override
    public void onAccountLogin() {
        LoginResult loginResult = AccountHelper.get().getLoginResult();
        setUserInfo(loginResult);
    }

    @Override
    public void onAccountLogout() {
        setUserInfo(null);
    }

    @OnClick(R.id.tv_policy)
    public void toCatPolicy() {
        // SimpleStatusCallback lets this override only onSuccess. The URL the presenter loads
        // opens in WebFragment's browser.
        getPresenter().loadPolicy(new SimpleStatusCallback<String>() {
            @Override
            public void onSuccess(String url) {
                WebFragment.toBrowser(getContext(), "用户协议及隐私政策", "", url);
            }
        });
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        new AlertDialog.Builder(getContext())
                .setMessage("确定要退出当前用户吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The steps run in order: clear the saved password, log out, start the
                        // login screen, then finish this activity so that Back does not return
                        // here.
                        SharePrefHelper.getDefault().remove(SharePrefHelper.Default.PWD_STRING);
                        AccountHelper.get().logout();
                        LoginActivity.start(getContext());
                        getActivity().finish();
                    }
                }).show();
    }

    @OnClick(R.id.tv_settings)
    public void toSettings() {
        SettingsActivity.start(getContext());
    }

    @OnClick(R.id.tv_xgmm)
    public void toXgmm() {
        ChangePwdActivity.start(getContext());
    }

    @OnClick(R.id.tv_lxkf)
    public void toLxkf() {
        INFOUtil.get().showTipinfo(getContext(), "请联系销售人员！");
    }

    @OnClick(R.id.tv_khzy)
    public void toKhzy() {
        // SearchProxyActivity is given the fragment class it should host.
        SearchProxyActivity.start(getContext(),CustomizedFragment.class);
    }

    @OnClick(R.id.tv_dlzx)
    public void toDLManager() {
        // canTo becomes true only when a login with a job exists and its oemtype equals neither 9
        // nor 0. A null login or null job shows the notice. Example: oemtype 3 opens
        // DLManagerActivity, while 9 does not. A null oemtype also opens it, because
        // TextUtils.equals(null, "9") is false.
        boolean canTo = false;
        LoginResult loginResult = AccountHelper.get().getLoginResult();
        if(loginResult!=null){
            WtSbJob job = loginResult.wtSbJob;
            if(job!=null){
                String lvl = job.getOemtype();
                if((!TextUtils.equals(lvl,"9"))&&(!TextUtils.equals(lvl,"0"))){
                    canTo = true;
                    DLManagerActivity.start(getContext());
                }
            }
        }
        if(!canTo)INFOUtil.get().showTipinfo(getContext(), "您没有代理权限，请联系销售人员！");
    }

    @OnClick(R.id.tv_account_manager)
    public void toAccountManager() {
        AccountManagerActivity.start(getContext());
    }

    @OnClick(R.id.tv_fy_manager)
    public void toFyManager() {
        FyManagerActivity.start(getContext());
    }

}
