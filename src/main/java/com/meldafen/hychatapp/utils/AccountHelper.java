/*
 * Keeps the signed-in Account in memory behind the singleton get() and persists a LoginResult
 * built from a WtSbJob through MySettings. It tells registered listeners about login and logout on
 * the Android main thread. logout clears both the in-memory account and the stored result, while
 * updateWtSbJob only rewrites the stored result.
 */
package com.meldafen.hychatapp.utils;

import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.Account;
import com.meldafen.hychatapp.model.bean.WtSbJob;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class AccountHelper {

    private Account account;


    /**
     * Listeners are kept in registration order, and addListener skips one already present, so each
     * listener hears an event at most once.
     */
    private List<AccountHelper.OnAccountChangeListener> listeners = new ArrayList<>();


    public interface OnAccountChangeListener {
        void onAccountLogin();

        void onAccountLogout();
    }

    public void addListener(AccountHelper.OnAccountChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AccountHelper.OnAccountChangeListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private void notifyAccountLogin() {
        // The list is copied before scheduling, so a listener that removes itself, or adds
        // another, inside its callback does not disturb this round's loop.
        final ArrayList<OnAccountChangeListener> changeListeners = new ArrayList<>(listeners);
        // The callbacks are posted to the main thread, so they run after the current main-thread
        // work rather than inside login or logout.
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                for (OnAccountChangeListener listener : changeListeners) {
                    listener.onAccountLogin();
                }
            }
        });
    }

    private void notifyAccountLogout() {
        final ArrayList<OnAccountChangeListener> changeListeners = new ArrayList<>(listeners);
        AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
            @Override
            public void run() {
                for (OnAccountChangeListener listener : changeListeners) {
                    listener.onAccountLogout();
                }
            }
        });
    }





    private static AccountHelper INSTANCE;

    public static AccountHelper get() {
        if (INSTANCE == null) {
            synchronized (AccountHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountHelper();
                }
            }
        }
        return INSTANCE;
    }

    private AccountHelper() {
    }


    public void logout() {
        // The account is cleared first, so isLogin returns false by the time onAccountLogout runs.
        setAccount(null);
        MySettings.removeLoginResult(HykdApplication.getContext());
        notifyAccountLogout();
    }

    public boolean isLogin() {
        return getAccount() != null;
    }

    public Account getAccount() {
        return account;
    }

    private void setAccount(Account account) {
        this.account = account;
    }



    public void login(Account account, WtSbJob wtSbJob) {
        // The order matters: saveWtSbJob reads account.pwd, so the account has to be set before
        // the job is saved.
        setAccount(account);
        saveWtSbJob(wtSbJob);
        notifyAccountLogin();
    }

    private void saveWtSbJob(WtSbJob wtSbJob) {
        LoginResult loginResult = new LoginResult();
        // A null job, or one whose mobile is null or empty, saves nothing and leaves any earlier
        // stored result in place.
        if (wtSbJob != null && wtSbJob.getMobile()!=null && !wtSbJob.getMobile().equals("")){
            loginResult.status = 0;
            loginResult.message = "登录成功";
            loginResult.webname = wtSbJob.getMobile();
            loginResult.userid = 0L;
            loginResult.loginseqno = wtSbJob.getLoginseqno();
            loginResult.username = wtSbJob.getMobile();
            // The mobile number fills webname, username and token alike, and userid is always 0.
            loginResult.token = wtSbJob.getMobile();
            loginResult.dqdate = wtSbJob.getDqdate();
            loginResult.isjh = wtSbJob.getIsjh();
            // Needs a non-null current account here, or this throws NullPointerException. The same
            // holds when reached through updateWtSbJob.
            // The password is kept only while the user asks to be remembered.
            if (SharePrefHelper.getSettings().getBoolean(SharePrefHelper.Settings.LOGIN_REMEMBER_ACCOUNT_PWD_BOOLEAN, true)) {
                loginResult.pwd = account.pwd;
            }
            loginResult.wtSbJob = wtSbJob;
            loginResult.currip = " 127.0.0.1";
            loginResult.currmac = " ";

            MySettings.saveLoginResult(HykdApplication.getContext(),loginResult);
        }
    }
    public LoginResult getLoginResult(){
        return MySettings.getLoginResult(HykdApplication.getContext());
    }

    public boolean getFirstLogin(){
        return MySettings.getFirstLogin(HykdApplication.getContext());
    }

    public void saveFirstLogin(boolean isfirst){
        MySettings.saveFirstLogin(HykdApplication.getContext(),isfirst);
    }


    /**
     * Saves the job's login result again without changing the in-memory account or notifying any
     * listener.
     */
    public void updateWtSbJob(WtSbJob wtSbJob) {
        saveWtSbJob(wtSbJob);
    }



    /********************************************************* 手机号加密 *********************************************************/
    /**
     * \d{3} 前面的三位是手机前缀标识
     * \d{4} 中间四位数字 这四位数字被星号隐藏了
     * \d{4} 后面四位也是手机尾号标识
     */
    public static String privatePhone(String phone) {
        // Example: "13812345678" becomes "138****5678". Every non-overlapping run of eleven digits
        // is masked, a string with no such run comes back unchanged, and a null phone throws.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

}
