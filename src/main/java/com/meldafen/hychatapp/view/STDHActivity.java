/*
 * A phone-dial screen. onCreate builds a keypad in code inside a GridLayout. Digit keys append to
 * an EditText. The dial key records the number on a background thread through DHYXUtil.insert and
 * then starts the call through TelUtil. The clear key tells short presses from long ones. A
 * call-state listener and an outgoing-call receiver are registered in onCreate and released in
 * onDestroy. TelUtil and the mark-customer dialog report back through MyHandler messages, keyed by
 * msg.what, which lead to further TelUtil and DHYXUtil calls.
 */
package com.meldafen.hychatapp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.pelnetro.base.anotation.ContentLayout;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.JsonResp;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.DHYXUtil;
import com.meldafen.hychatapp.utils.LYUtil;
import com.meldafen.hychatapp.utils.TelUtil;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;
import com.meldafen.hychatapp.view.common.StyleBarActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

@ContentLayout(R.layout.stdh)
public class STDHActivity extends StyleBarActivity<STDHPresenter> {
    private static final String tag = "STDHActivity";
    /**
     * No flags are added to the intent, so callers are expected to pass an Activity context.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, STDHActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected STDHPresenter createPresenter(Bundle savedInstanceState) {
        return new STDHPresenter();
    }

    /**
     * Becomes 1 on the first dial of a non-empty number. Nothing in this class sets it back to 0,
     * so from then on every idle call state calls TelUtil.endCall.
     */
    private int ishavecall = 0;
    /**
     * Defaults that onCreate overwrites from settings before any key button is created.
     */
    private int minButtonHeight = 220;
    private int minButtonWidth = 220;
    /**
     * Assigned at the end of onCreate and used by message 803. If there is no saved login result,
     * onCreate returns early and this stays null.
     */
    private FragmentManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stdh);

        String keyH = MySettings.getKeyH(this);
        String keyW = MySettings.getKeyW(this);
        // Integer.valueOf throws NumberFormatException if a stored key size is null or not integer
        // text, which aborts onCreate.
        minButtonHeight = Integer.valueOf(keyH);
        minButtonWidth = Integer.valueOf(keyW);

        // Created with no looper argument on the main thread, so handleMessage runs on the main
        // thread.
        mHandler = new MyHandler();
        // After recreation, a restored mark-customer dialog would still hold the old handler, so
        // the static field is pointed at this activity's new one.
        if (getSupportFragmentManager().findFragmentByTag(MarkCustomerDialogFragment.TAG) != null) {
            MarkCustomerDialogFragment.mHandler = mHandler;
        }

        //设置监听
        findViewById(R.id.tv_customized_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchProxyActivity.start(getContext(), CustomizedFragment.class);
            }
        });
        final EditText edtPhoneNumber = findViewById(R.id.edtPhoneNumber); //文本框号码

        //实现键盘所有数字、*、#拨号键
        final GridLayout gridLayout = findViewById(R.id.girdLayoutMain); //获取Grid布局

        // Shared by keys 1 to 12. The button's Integer tag selects what is appended.
        View.OnClickListener digitClickListener = new View.OnClickListener() { //开始Listener

            public void onClick(View v) {
                String number = edtPhoneNumber.getText().toString();
                // Tags run from 1 to 14, and no button has tag 0. The 0 key uses tag 11 because it
                // occupies the middle cell of the fourth row.
                int keynumber = (int) v.getTag();

                if (keynumber <= 9) { //按下拨号键0~9
                    number += Integer.toString(keynumber);
                } else if (keynumber == 10) { //按下*
                    number += "*";
                } else if (keynumber == 11) { //按下0
                    number += "0";
                } else if (keynumber == 12) { //按下#
                    number += "#";
                }
                edtPhoneNumber.setText(number);
                edtPhoneNumber.clearFocus(); //消除EditText的“聚焦”
            }
        };

        View.OnClickListener callnumber = new View.OnClickListener() {

            public void onClick(View v) { //响应键盘“拨号”键的点击事件
                //getText()取得的值是Editable类型；toString()是将Editable类型转换为String类型
                String number = edtPhoneNumber.getText().toString();
                // Any exception in this block, including a NumberFormatException from the Long
                // parses, skips the dial and is only logged by the catch below.
                try {
                    if (!number.isEmpty()) {
                        // Set before dialing so the call-state listener ends the call when the
                        // line goes idle.
                        ishavecall = 1;
                        LoginResult lr = AccountHelper.get().getLoginResult();
                        WtSbJob sbjob = null;
                        // Falls back to an empty WtSbJob when there is no login result or no job,
                        // so finalSbjob below is never null.
                        if (lr != null && lr.wtSbJob != null) {
                            sbjob = lr.wtSbJob;
                        } else {
                            sbjob = new WtSbJob();
                        }
                        // Produces 14 digits, yyyyMMddHHmmss. substring(0, 8) is the day, and
                        // substring(8, 12) is hour and minute.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                        final String date = sdf.format(new Date());
                        String wtdate = (sbjob == null || sbjob.getIntdatetime() == null) ? date.substring(0,8) : (sbjob.getIntdatetime() + "").substring(0, 8);
                        Long wtdatei = Long.valueOf(wtdate);
                        Long nowdatei = Long.valueOf(date.substring(0,8));
                        WtSbJob finalSbjob = sbjob;
                        // The insert runs off the main thread and is not ordered relative to
                        // TelUtil.startTel below.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                WtSbDhMobileInfo mobileinfo = new WtSbDhMobileInfo();
                                mobileinfo.setMobile(number);
                                mobileinfo.setCjly("00");
                                mobileinfo.setRecordstatus("1");
                                mobileinfo.setCreatedate(date);
                                // The day as yyyyMMdd, the time as HHmm, and the full 14-digit
                                // stamp, each stored as a BigDecimal.
                                mobileinfo.setIntdate(new BigDecimal(date.substring(0, 8)));
                                mobileinfo.setInttime(new BigDecimal(date.substring(8, 12)));
                                mobileinfo.setIntdatetime(new BigDecimal(date));
                                // The key is the job's mobile plus the day, and the label is "批次"
                                // plus the day. Every dial by the same job on the same day passes
                                // identical values here.
                                DHYXUtil.insert(STDHActivity.this, finalSbjob.getMobile() + date.substring(0,8), "批次" + date.substring(0,8), mobileinfo);
                            }
                        }).start();


                        // Passes mHandler so TelUtil can reply with the message codes handled in
                        // MyHandler. The flag matches the one used by message 9901.
                        TelUtil.startTel(number, STDHActivity.this, true, mHandler);

                        edtPhoneNumber.setText("");
                    } else {
                        Toast toast= Toast.makeText(STDHActivity.this, "请输入号码", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0,150);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Logs the same fixed text whatever the exception was.
                    Log.d("Hint", "Call phone number is empty");
                }
            }
        };

        // A touch listener rather than a click listener, so the press duration can be measured.
        // Returning true on ACTION_DOWN is what makes the matching ACTION_UP arrive here.
        View.OnTouchListener clearNum = new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // touchTime and originButtonColor are fields so the UP event can read what the
                    // DOWN event stored.
                    touchTime = event.getEventTime();

                    originButtonColor = v.getBackground();
                    v.setBackgroundColor(Color.RED); //Change the color of button when pushing it
                    return true; //处理完之后不希望别的控件或者监听器继续处理同样的事件了,返回 true
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: DOWN at 1000 ms and UP at 1500 ms gives 500, which is under 800, so
                    // one character is removed. UP at 1900 ms gives 900, which clears the field.
                    long pressDuration = event.getEventTime() - touchTime;
                    v.setBackground(originButtonColor); //Back to the original button's color

                    if (pressDuration < 800) { //规定：按键时间小于800ms就按照单击处理
                        try {
                            String number = edtPhoneNumber.getText().toString();
                            if(!number.isEmpty()){
                                // Removes the last character. On empty text nothing changes, and
                                // it still returns true.
                                number = number.substring(0, number.length()-1);
                                edtPhoneNumber.setText(number); //清除一个数字
                                edtPhoneNumber.clearFocus();
                            }
                            Log.d("Hint", "Clear a char successfully");
                            return true;
                        } catch (Exception e) {
                            Log.d("Hint", "Can't clear no char");
                            return false;
                        }
                    } else { //其他不小于800ms就处理成长按:清除所有数字
                        // setText(null) shows an empty field.
                        edtPhoneNumber.setText(null);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }; //结束Listener

        // Keys 1 to 9 use row (i-1)/3+1 and column (i-1)%3. For example, key 5 goes to row 2,
        // column 1. The +1 leaves row 0 free.
        for (int i = 1; i <= 9; i++) {
            Button btnNumbers = new Button(this);
            btnNumbers.setTag(i); //将i的值传递到键盘数字中
            btnNumbers.setText(Integer.toString(i));

            btnNumbers.setMinWidth(minButtonWidth); //动态设置键盘的大小（尺寸大小等）
            btnNumbers.setMinHeight(minButtonHeight);
            btnNumbers.setOnClickListener(digitClickListener);
            GridLayout.Spec rowSpec = GridLayout.spec((i - 1) / 3 + 1); //让数字位于对应位置
            GridLayout.Spec columnSpec = GridLayout.spec((i - 1) % 3);

            GridLayout.LayoutParams para = new GridLayout.LayoutParams(rowSpec, columnSpec);
            para.setGravity(Gravity.BOTTOM | Gravity.FILL);

            gridLayout.addView(btnNumbers, para);
        }

        // The same formula places tag 10 at row 4 column 0, 11 at row 4 column 1, 12 at row 4
        // column 2, and 13 at row 5 starting at column 0.
        for (int i = 10; i <= 14; i++) {
            Button btnNumbers = new Button(this);
            btnNumbers.setTag(i); //设置key_number的值
            //根据不同的值实现对应的功能
            btnNumbers.setMinWidth(minButtonWidth);
            btnNumbers.setMinHeight(minButtonHeight);

            switch (i) {
                case 10:
                    btnNumbers.setText("*");
                    btnNumbers.setOnClickListener(digitClickListener);
                    break;
                case 11:
                    btnNumbers.setText("0");
                    btnNumbers.setOnClickListener(digitClickListener);
                    break;
                case 12:
                    btnNumbers.setText("#");
                    btnNumbers.setOnClickListener(digitClickListener);
                    break;
                case 13:
                    btnNumbers.setText("拨号");
                    btnNumbers.setOnClickListener(callnumber);
                    break;
                case 14:
                    btnNumbers.setText("清除");
                    btnNumbers.setOnTouchListener(clearNum);
                    break;
            }//结束switch

            // (13-1)/3+1 = 5 and (13-1)%3 = 0, and the column span of 2 makes the dial key cover
            // columns 0 and 1 of row 5.
            if (i==13) { //让‘拨号’键占据一行两列
                GridLayout.Spec rowSpec = GridLayout.spec((i - 1) / 3 + 1, 1); //让‘拨号’键位于对应位置
                GridLayout.Spec columnSpec = GridLayout.spec((i - 1) % 3,2);
                GridLayout.LayoutParams para = new GridLayout.LayoutParams(rowSpec, columnSpec);
                para.setGravity(Gravity.BOTTOM | Gravity.FILL);
                gridLayout.addView(btnNumbers, para);
            }
            else if(i==14) { //‘清除’键按默认位置加入布局
                GridLayout.Spec rowSpec = GridLayout.spec((i - 1) / 3 + 1);
                GridLayout.Spec columnSpec = GridLayout.spec((i - 1) % 3);

                GridLayout.LayoutParams para = new GridLayout.LayoutParams(rowSpec, columnSpec);
                para.setGravity(Gravity.BOTTOM | Gravity.FILL);
                // Added with default layout params, so GridLayout chooses the clear key's cell by
                // automatic placement.
                gridLayout.addView(btnNumbers);
            }
            else { //实现键盘保持九宫格布局
                GridLayout.Spec rowSpec = GridLayout.spec((i - 1) / 3 + 1, 1); //让键盘位于对应位置
                GridLayout.Spec columnSpec = GridLayout.spec((i - 1) % 3,1);
                GridLayout.LayoutParams para = new GridLayout.LayoutParams(rowSpec, columnSpec);
                para.setGravity(Gravity.BOTTOM | Gravity.FILL);
                gridLayout.addView(btnNumbers, para);
            }
        }

        // 获取TelephonyManager实例
        mTelephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // 设置一个监听器
        myPhoneStateListener = new MyPhoneStateListener();
        // 监听来自通话状态改变时的回调
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // 注册关于呼出电话的广播
        mInnerOutCallReceiver = new InnerOutCallReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        // Both registrations happen before the early return below, so onDestroy can always release
        // them.
        registerReceiver(mInnerOutCallReceiver, filter);

        LoginResult lr = MySettings.getLoginResult(this);
        if(lr == null)
            return;
        lr = MySettings.getLoginResult(this);
        String sign = lr == null ? "" : lr.username;
        if(sign != null && !sign.equals("")){

        }
        manager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener and receiver registered in onCreate. Leaving them registered would
        // keep this activity referenced after it is destroyed.
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(mInnerOutCallReceiver);
        super.onDestroy();
    }

    //创建一个内部广播类，使用广播接收器来监听呼出电话的状态回调
    class InnerOutCallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // For ACTION_NEW_OUTGOING_CALL, getResultData() holds the number being dialed. Here it
            // is only logged.
            Log.i(tag, "outPhone:" + getResultData());
            // 呼出电话号码
        }
    }

    private MyPhoneStateListener myPhoneStateListener;
    private TelephonyManager mTelephonyManager;
    private InnerOutCallReceiver mInnerOutCallReceiver;
    private long touchTime = 0; //Record the time of press down/up button [/记录触碰每个按键按下/松开的时间]
    private Drawable originButtonColor; //Record the original color of button [/记录按钮的原始颜色]

    public void showResult(JsonResp result) {

    }

    public void doQuery() {

    }

    public boolean showSuggestMsg() {
        return false;
    }

    //创建一个内部类来实现监听电话的状态改变
    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // listen() delivers the current state right away, so IDLE can arrive at registration.
            // At that point ishavecall is still 0 and nothing is ended.
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(tag, "挂断");
                    if (ishavecall == 1) {
                        TelUtil.endCall(STDHActivity.this, mHandler);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(tag, "接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(tag, "响铃:"+incomingNumber);
                    // 输出来电号码
                    break;
            }
        }
    }

    /**
     * Messages carry their text under the "msgcode" key of the data Bundle. Codes without a case
     * are ignored.
     */
    private class MyHandler extends Handler {

        public MyHandler(){

        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Cases 801 and 9901 differ only in the boolean passed to TelUtil.enterstartTel.
                case 801: {
                    TelUtil.enterstartTel(msg.getData().getString("msgcode"), STDHActivity.this, false, mHandler);
                    break;
                }
                case 9901: {
                    TelUtil.enterstartTel(msg.getData().getString("msgcode"), STDHActivity.this, true, mHandler);
                    break;
                }
                case 9902: {
                    String phone = msg.getData().getString("msgcode");
                    // Updates the number through TelUtil before showing the blacklist toast.
                    TelUtil.updMobile(STDHActivity.this, phone);
                    Toast.makeText(STDHActivity.this, "该号码为黑名单！", Toast.LENGTH_LONG).show();
                    break;
                }
                case 300: { //拨打紧急电话
                    TelUtil.call110(msg.getData().getString("msgcode"), STDHActivity.this, 50000);
                    break;
                }
                case 803: {	//取消拨号
                    // Relies on manager, which is null if onCreate returned before assigning it.
                    TelUtil.cancelMMI(STDHActivity.this, mHandler, manager);
                    break;
                }
                // msgcode must be "phone,label,operation"; the operation keeps its own commas.
                // Fewer than three parts or a null msgcode throws here.
                case 810: {	//打完之后添加标签
                    String msgcode = msg.getData().getString("msgcode");
                    // With a limit of 3, "p,vip,x,y" splits into phone "p", label "vip" and
                    // operation "x,y".
                    String[] arr = msgcode.split(",", 3);
                    String phone = arr[0];
                    String labelname = arr[1];
                    String operation = arr[2];
                    DHYXUtil.markCustomerLabel(operation, phone, labelname, getContext());
                    // Uploads for the application-wide current call number from HykdApplication,
                    // not the phone parsed from msgcode.
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
                }
                case 812:{		// 打完之后打开微信添加标签
                    String msgcode = msg.getData().getString("msgcode");
                    String[] arr = msgcode.split(",", 3);
                    String phone = arr[0];
                    String labelname = arr[1];
                    String operation = arr[2];
                    DHYXUtil.markCustomerLabel(operation, phone, labelname, getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    // 拨号后打开微信
                    DHYXUtil.addWX(getContext(), phone);
                    break;
                }case 813: {
                    // Case 813 runs the same steps as 810.
                    String msgcode = msg.getData().getString("msgcode");
                    String[] arr = msgcode.split(",", 3);
                    String phone = arr[0];
                    String labelname = arr[1];
                    String operation = arr[2];
                    DHYXUtil.markCustomerLabel(operation, phone, labelname, getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
                }
            }
        }
    }
}
