/*
 * Main screen of the app: three fragment tabs on a view pager, kept in step with a bottom
 * navigation bar, plus a startup sequence run through StepCmd. On creation the activity binds its
 * views, sets up the pager and registers a broadcast receiver. It then starts the steps: the
 * storage permission step waits for the permission callback, and the update step completes at
 * once. The step listener then either runs the version check or builds the account setup view. The
 * version check keeps its update dialog in a field, so the permission and settings callbacks can
 * show it again before the APK is downloaded and handed to the system installer.
 */
package com.meldafen.hychatapp.view;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.pelnetro.base.widget.HackyViewPager;
import com.pelnetro.easy_view.adapter.viewpager.FragmentPagerAdapterEx;
import com.pelnetro.mvp.MvpActivity;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.Constants;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.common.callback.SimpleDownloadListener;
import com.meldafen.hychatapp.model.bean.MessageBean;
import com.meldafen.hychatapp.model.bean.WtSbOemVersion;
import com.meldafen.hychatapp.msgpull.UssdService;
import com.meldafen.hychatapp.utils.NewRegexUtils;
import com.meldafen.hychatapp.utils.PermissionChecker;
import com.meldafen.hychatapp.utils.StepCmd;
import com.meldafen.hychatapp.widgets.form.Item;
import com.meldafen.hychatapp.widgets.form.ItemEditView;
import com.meldafen.hychatapp.widgets.form.ItemOptionView;
import com.meldafen.hychatapp.widgets.form.ItemView;
import com.meldafen.hychatapp.widgets.form.VerifyResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentLayout(R.layout.activity_main)
public class MainActivity extends MvpActivity<MainPresenter> implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Request codes used to tell the results apart in onActivityResult and
     * onRequestPermissionsResult; each value must stay distinct from the others in the switch it
     * is used in.
     */
    private static final int REQUEST_ACCESSIBILITY_SETTINGS = 17;
    private static final int REQUEST_BATTERY_OPTIMIZATION_SETTINGS = 33;
    private final int WRITE_PERMISSION_REQ_CODE = 35;
    /**
     * Used for returning from the app details settings screen, after which the update dialog is
     * shown again.
     */
    private static final int SHOWGENGX = 18;

    /**
     * Used for the permission request made from the update button, kept apart from
     * REQUEST_PERMISSION so that the startup steps and the update flow are handled separately.
     */
    private static final int quanxianpanduan = 19;//权限
    /**
     * Set by checkVersion and reused by the permission and settings callbacks to show the same
     * update prompt again; it stays null until a version check has succeeded.
     */
    AlertDialog.Builder gengxindialog;

    private static final int REQUEST_PERMISSION = 1;
    /**
     * Storage permissions that the "permission" startup step checks and requests together.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Uses the caller's context to start the activity; it adds no extras and no flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @BindView(R.id.bottomnavigationview)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.viewpager)
    HackyViewPager viewPager;
    /**
     * Set once in onCreate and shared by the pager for all three tabs.
     */
    private Adapter mAdapter;

    @Override
    protected MainPresenter createPresenter(Bundle savedInstanceState) {
        // Supplies the presenter that getPresenter returns in checkVersion and downloadApk.
        return new MainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the two bound views are touched below, or they are still null.
        ButterKnife.bind(this);

        viewPager.setLocked(true);
        viewPager.addOnPageChangeListener(listener);

        // With COUNT_INDEX being 3, the pager keeps up to three pages on each side of the current
        // one, so all three tab fragments stay alive once created.
        viewPager.setOffscreenPageLimit(Adapter.COUNT_INDEX);
        mAdapter = new Adapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);

        // Together with the page listener this keeps the tab bar and the pager in sync in both
        // directions.
        bottomNavigationView.setOnNavigationItemSelectedListener(this);


        // The receiver is registered here and unregistered in onDestroy, so it is active only
        // while this activity exists.
        UssdService.register(this, receiver);
        launchSteps();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Holds the running startup sequence, so that the permission, activity-result and broadcast
     * callbacks can find its current step by name and complete it.
     */
    StepCmd stepCmd;


    private void launchSteps() {
        // The steps run in the order they are added: "permission", then "update". Each step has to
        // call setDone and next itself, otherwise the sequence stops at that step.
        stepCmd = new StepCmd.Build()
                .addStep(new StepCmd.Step("permission") {
                    @Override
                    public void action(StepCmd stepCmd) {
                        // When permission is missing, the step neither finishes nor advances;
                        // onRequestPermissionsResult with REQUEST_PERMISSION completes it later,
                        // whatever the user chose.
                        if (!PermissionChecker.isPermissionGranted(MainActivity.this, "", PERMISSIONS_STORAGE)) {
                            PermissionChecker.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, REQUEST_PERMISSION);
                        } else {
                            setDone();
                            stepCmd.next();
                        }

                    }


                })
                .addStep(new StepCmd.Step("update") {
                    @Override
                    public void action(StepCmd stepCmd) {
                        // Finishes at once with no work, so the sequence goes straight on to the
                        // listener.
                        setDone();
                        stepCmd.next();
                    }
                })
                .setListener(new StepCmd.Listener() {
                    @Override
                    public void begin() {

                    }

                    @Override
                    public void done() {
                        String webname = MySettings.getLoginResultWebname(getContext());
                        String curryys = MySettings.getCurryys(getContext());

                        // Both stored values have to be non-empty to skip account setup and go
                        // straight to the version check. If either is empty, the code falls
                        // through to build the setup form, and no version check runs on that path.
                        if (!TextUtils.isEmpty(webname) && !TextUtils.isEmpty(curryys)) {
                            checkVersion();
                            return;
                        }

                        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_init_account_dialog, null);

                        final ItemOptionView iov_chanel = view.findViewById(R.id.iov_chanel);
                        // The stored channel is used below as an index into CHANEL_OPTION, so it
                        // has to lie within that list's range.
                        int chanel = MySettings.getChanel(getContext());
                        final TextView tv_chanel_tip = view.findViewById(R.id.tv_chanel_tip);

                        iov_chanel.setOnItemChangeListener(new ItemView.OnItemChangeListener() {
                            @Override
                            public void onItemChange(Item item) {
                                // The item value holds the option index as a string, so "2"
                                // selects the third tip text. An empty value clears the tip, and a
                                // number outside 0 to 4 leaves the text as it was.
                                if (!TextUtils.isEmpty(item.value)) {
                                    switch (Integer.parseInt(item.value)) {
                                        case 0:
                                            tv_chanel_tip.setText("普通拨打无高频功能。");
                                            break;
                                        case 1:
                                            tv_chanel_tip.setText("可将手机卡变白名单，有高频功能。");
                                            break;
                                        case 2:
                                            tv_chanel_tip.setText("高频拨打。");
                                            break;
                                        case 3:
                                            tv_chanel_tip.setText("高频拨打，不需要办任何手机卡。");
                                            break;
                                        case 4:
                                            tv_chanel_tip.setText("多卡轮拨，需要配备单独的硬件。");
                                            break;
                                    }
                                } else {
                                    tv_chanel_tip.setText("");
                                }
                            }
                        });
                        // The stored value is the index and the display is the option text at that
                        // index; for example, channel 1 shows the second entry of CHANEL_OPTION.
                        iov_chanel.setItem(String.valueOf(chanel), Constants.Settings.CHANEL_OPTION.get(chanel));
                        iov_chanel.setListener(new ItemOptionView.OnItemViewClickListener() {
                            @Override
                            public void onItemViewClick(final ItemView itemView) {
                                OptionsPickerView pv = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                        // options1 is the picked row; the bounds check keeps a
                                        // negative or out-of-range index from reaching get().
                                        if (options1 >= 0 && Constants.Settings.CHANEL_OPTION.size() > options1) {
                                            String s = Constants.Settings.CHANEL_OPTION.get(options1);
                                            itemView.setItem(String.valueOf(options1), s);
                                        }
                                    }
                                }).isDialog(true).build();

                                // Clearing the side margins and setting the window's width
                                // attribute to MATCH_PARENT is meant to make the picker span the
                                // full screen width, anchored to the bottom with no decor padding.
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pv.findViewById(R.id.content_container).getLayoutParams();
                                lp.leftMargin = 0;
                                lp.rightMargin = 0;
                                Dialog mDialog = pv.getDialog();
                                Window dialogWindow = mDialog.getWindow();

                                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogWindow.setGravity(Gravity.BOTTOM);
                                WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();
                                lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;

                                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

                                pv.setPicker(Constants.Settings.CHANEL_OPTION);
                                // The current selection is found by matching its display text back
                                // to the option list. If the text is not in the list, indexOf
                                // gives -1 and the picker keeps its default row.
                                int i = Constants.Settings.CHANEL_OPTION.indexOf(itemView.getItem().display);
                                if (i >= 0) {
                                    pv.setSelectOptions(i);
                                }
                                pv.show();
                            }
                        });

                        final ItemEditView iev_mobile = view.findViewById(R.id.iev_mobile);
                        // The stored login name is used both as the value and as the display of
                        // the mobile field.
                        iev_mobile.setItem(webname, webname);
                        iev_mobile.addVerifier(new ItemView.Verifier() {
                            @Override
                            public VerifyResult verify(ItemView view, Item item) {
                                String value = item.value;
                                // An empty field passes, so the check only rejects a non-empty
                                // number that NewRegexUtils.isMobileExact does not accept.
                                if (!TextUtils.isEmpty(value)) {
                                    String errorTip = "";
                                    boolean valid = NewRegexUtils.isMobileExact(value);
                                    if (!valid) {
                                        errorTip = "手机号码格式有误";
                                    }
                                    return new VerifyResult(valid, errorTip);
                                }
                                return new VerifyResult(true, "");
                            }
                        });
                    }

                    @Override
                    public void fail(StepCmd.Step step) {
                        // Only tells the user that setup is incomplete; once the notice is
                        // dismissed the version check still runs.
                        new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("应用初始化配置未完成,可能会影响部分功能使用")
                                .setPositiveButton("知道了", null)
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        checkVersion();
                                    }
                                })
                                .show();
                    }

                })
                .build();
        stepCmd.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQUEST_BATTERY_OPTIMIZATION_SETTINGS:
                try {
                    // Each result only completes the current step when the step's name matches
                    // what this request was for, so a late or repeated result cannot finish some
                    // other step. Exceptions thrown while doing so are swallowed.
                    if (stepCmd != null) {
                        StepCmd.Step current = stepCmd.current();
                        if (current != null && TextUtils.equals(current.getName(), "battery")) {
                            current.setDone();
                            stepCmd.next();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case REQUEST_ACCESSIBILITY_SETTINGS:
                try {
                    if (stepCmd != null) {
                        StepCmd.Step current = stepCmd.current();
                        if (current != null && TextUtils.equals(current.getName(), "accessibility")) {
                            current.setDone();
                            stepCmd.next();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // Returning from the app settings screen shows the stored update dialog again;
            // whatever the resultCode, pressing update checks the permissions once more.
            case SHOWGENGX:
                if (gengxindialog != null) {
                    gengxindialog.show();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                try {
                    // The startup "permission" step is marked done even when the user refused, so
                    // the startup sequence never waits on the grant itself.
                    if (stepCmd != null) {
                        StepCmd.Step current = stepCmd.current();
                        if (current != null && TextUtils.equals(current.getName(), "permission")) {
                            current.setDone();
                            stepCmd.next();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case quanxianpanduan:
                boolean permissions_allowed = true;
                // Every result has to be PERMISSION_GRANTED; an empty grantResults array leaves
                // permissions_allowed true.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissions_allowed = false;
                        break;
                    }
                }
                if (permissions_allowed) {
                    Log.e("TAG", "onRequestPermissionsResult 同意");
                    if (gengxindialog != null) {
                        gengxindialog.show();
                    }
                } else {
                    //有未同意的权限
                    List<String> alreadyRefuseList = new ArrayList<>();
                    for (String permission : permissions) {
                        Log.e("TAG", "onRequestPermissionsResult - 循环 -");
                        //shouldShowRequestPermissionRationale
                        //1.第一次请求权限时，用户拒绝了，下一次：shouldShowRequestPermissionRationale()返回true
                        //2.第二次请求，用户拒绝了，并选择了“不再提醒”，那么下一次：shouldShowRequestPermissionRationale()返回false
                        //3.设备策略禁止当前应用获取这个权限的授权，那么：shouldShowRequestPermissionRationale()返回false
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission) && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            alreadyRefuseList.add(permission);
                        }
                    }
                    // If at least one permission is permanently refused, only the settings screen
                    // can grant it, so the user is offered a path there. Otherwise a plain refusal
                    // just ends here, and the update button will ask again.
                    if (alreadyRefuseList.size() > 0) {
                        Log.e("TAG", "onRequestPermissionsResult 拒绝不再提醒");
                        //跳转权限设置
                        new AlertDialog.Builder(getContext())
                                .setTitle("提示")
                                .setMessage("您关闭权限提醒提示，无法使用更新功能。如需要使用更新功能，需要进入设置页面打开权限授权")
                                .setNegativeButton("以后再说", null)
                                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        // Started with SHOWGENGX so that returning from settings
                                        // shows the update dialog again.
                                        startActivityForResult(intent, SHOWGENGX);
                                    }
                                }).show();
                    } else {
                        Log.e("TAG", "onRequestPermissionsResult 本次拒绝");
                    }

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Asks the presenter for version information and, on success with a non-null result, shows an
     * update dialog that cannot be cancelled; failures are ignored.
     */
    private void checkVersion() {
        final MainPresenter presenter = getPresenter();
        presenter.checkVersion(new SimpleStatusCallback<WtSbOemVersion>() {
            @Override
            public void onSuccess(WtSbOemVersion wtSbOemVersion) {
                if (wtSbOemVersion == null) {
                    return;
                }

                // Missing fields become empty strings, so a null description or download URL
                // cannot break the dialog or the substring below.
                String content = TextUtils.isEmpty(wtSbOemVersion.getVerdesc()) ? "" : wtSbOemVersion.getVerdesc();
                final String downloadUrl = TextUtils.isEmpty(wtSbOemVersion.getDownloadurl()) ? "" : wtSbOemVersion.getDownloadurl();
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                String time = df.format(new Date());
                String apkname;
                // The file name is whatever follows the last '/' in the URL: a URL ending in
                // /dl/app.apk gives app.apk. A URL with no '/' is used whole, because lastIndexOf
                // returns -1 and +1 makes that 0. An empty URL falls back to the fixed default
                // name.
                if (downloadUrl.length() < 1) {
                    //不成功的话使用默认
                    apkname = "hyst.apk";
                } else {
                    apkname = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                }


                gengxindialog = new AlertDialog.Builder(getContext())
                        .setTitle("发现新版本")
                        .setMessage(content)
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The download starts only if both storage permissions are already
                                // held. Otherwise a request is made under quanxianpanduan, and its
                                // callback shows this dialog again.
                                if (checkPublishPermission()) {
                                    downloadApk(downloadUrl, apkname);
                                }
                            }
                        });
                // The builder is kept in gengxindialog for the later callbacks, and this dialog
                // instance is made non-cancelable by a touch outside or by the back key.
                Dialog dialog = gengxindialog.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onFail(CharSequence cause, Throwable error) {

            }
        });
    }

    /**
     * Downloads through the presenter under the given file name and, when the download succeeds,
     * passes the file straight to openFile.
     */
    private void downloadApk(String downloadUrl, String apkname) {
        MainPresenter presenter = getPresenter();

        presenter.download(downloadUrl, apkname, new SimpleDownloadListener<File>() {
            @Override
            public void onSuccess(File file) {
                //直接打开
                openFile(file);
            }
        });
    }


    /**
     * Collects the storage permissions that are not granted and requests just those. It returns
     * false while a request is pending, and true only when both are already held.
     */
    private boolean checkPublishPermission() {
        List<String> permissionList = new ArrayList<>();
        //读写权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permissionList.size() != 0) {

            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), quanxianpanduan);

            return false;
        }

        return true;
    }


    private void openFile(File filepath) {
        Log.e("OpenFile", filepath.getName());
        //实现思路：使用的是隐式意图，调用手机系统的应用服务来打开Apk文件。

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority string has to match a FileProvider declared for this app; it turns the
        // file path into a content URI that another app can be granted access to.
        Uri apkUri = FileProvider.getUriForFile(this, "com.meldafen.hychatapp.installapkdemo", filepath);

        // The read grant lets the installer open the content URI; without it the installer could
        // not read the APK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);

    }


    /**
     * A broadcast with this action completes the "accessibility" step, but only if that is the
     * current step; any other action is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "hwhwUssdService")) {
                if (stepCmd != null) {
                    StepCmd.Step current = null;
                    try {
                        current = stepCmd.current();
                        if (current != null && TextUtils.equals(current.getName(), "accessibility")) {
                            current.setDone();
                            stepCmd.next();
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, mirroring the registration in onCreate.
        UssdService.unRegister(this, receiver);
        super.onDestroy();
    }

    /**
     * Moves the bottom bar to the tab that matches the page now selected; positions other than the
     * three indices are ignored.
     */
    private ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case Adapter.INDEX_HOME:
                    setBottomNavigationItem(R.id.tab_home);
                    break;
                case Adapter.INDEX_MSG:
                    setBottomNavigationItem(R.id.tab_msg);
                    break;
                case Adapter.INDEX_MINE:
                    setBottomNavigationItem(R.id.tab_mine);
                    break;
            }
        }
    };

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Selecting a tab moves the pager without animation. Returning true keeps the item shown
        // as selected, even when its id is not one of the three handled.
        switch (item.getItemId()) {
            case R.id.tab_home:
                setViewPagerItem(Adapter.INDEX_HOME);
                break;
            case R.id.tab_msg:
                setViewPagerItem(Adapter.INDEX_MSG);
                break;
            case R.id.tab_mine:
                setViewPagerItem(Adapter.INDEX_MINE);
                break;
        }
        return true;
    }


    /**
     * The equality guards here and in setBottomNavigationItem stop the two listeners from calling
     * each other back and forth: once both sides match, no further change is made.
     */
    private void setViewPagerItem(int position) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void setBottomNavigationItem(@IdRes int id) {
        if (bottomNavigationView.getSelectedItemId() != id) {
            bottomNavigationView.setSelectedItemId(id);
        }
    }

    /**
     * Maps pager positions 0 to 2 to the chat, message and mine fragments; COUNT_INDEX is both the
     * page count and the offscreen limit.
     */
    private class Adapter extends FragmentPagerAdapterEx {

        public static final int INDEX_HOME = 0, INDEX_MSG = 1, INDEX_MINE = 2, COUNT_INDEX = 3;

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case INDEX_HOME:
                    return ChatFragment.newInstance();
                case INDEX_MSG:
                    // Registers a static callback on MessageAdapter whenever the message page is
                    // created; it switches both the pager and the bottom bar back to the home tab.
                    MessageAdapter.setCallBack(new MessageAdapter.CallBack() {
                        @Override
                        public void fgCallBack(MessageBean.ChatStr data) {
                            setViewPagerItem(INDEX_HOME);
                            setBottomNavigationItem(R.id.tab_home);
                        }
                    });
                    return MsgFragment.newInstance();
                case INDEX_MINE:
                    return MineFragment.newInstance();
                default:
                    // Any position outside 0 to 2 is rejected, which matches the count of 3 that
                    // getCount reports.
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public int getCount() {
            return COUNT_INDEX;
        }
    }
}
