/*
 * Settings form that loads each stored value from MySettings into its form row when the screen is
 * created, and writes all rows back after the user confirms a save from the menu. Option rows keep
 * the selected index as the item value and the option text as the display.
 * createOnItemViewClickListener opens a picker for those rows, and parseInt turns stored or typed
 * text into indices with a fallback. If any step of loading throws, a tip with the exception
 * message is shown and the rows after that step keep their layout defaults.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.Constants;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.utils.INFOUtil;
import com.meldafen.hychatapp.view.common.StyleBarActivity;
import com.meldafen.hychatapp.widgets.form.Item;
import com.meldafen.hychatapp.widgets.form.ItemEditView;
import com.meldafen.hychatapp.widgets.form.ItemOptionView;
import com.meldafen.hychatapp.widgets.form.ItemSwitcherView;
import com.meldafen.hychatapp.widgets.form.ItemView;
import com.meldafen.hychatapp.widgets.form.VerifyResult;

import java.util.List;

@ContentLayout(R.layout.activity_settings)
public class SettingsActivity extends StyleBarActivity<SettingsPresenter> {

    /**
     * Starts this screen from any context with a plain explicit intent. No extras or flags are
     * added.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, SettingsActivity.class);
        ctx.startActivity(intent);
    }

    @BindView(R.id.iev_mobile)
    ItemEditView ievMobile;

    @BindView(R.id.iev_mobile2)
    ItemEditView ievMobile2;

    @BindView(R.id.iov_operator)
    ItemOptionView iovOperator;

    @BindView(R.id.iov_signal)
    ItemOptionView iovSignal;

    @BindView(R.id.iev_interval)
    ItemEditView ievInterval;

    @BindView(R.id.isv_xh_prevent_remark)
    ItemSwitcherView isvXhPreventRemark;

    @BindView(R.id.iev_xh_seq)
    ItemEditView ievXhSeq;

    @BindView(R.id.isv_xh_prevent_remark_multi)
    ItemSwitcherView isvXhPreventRemarkMulti;

    @BindView(R.id.iev_xh_seq_begin)
    ItemEditView ievXhSeqBegin;

    @BindView(R.id.iev_xh_seq_end)
    ItemEditView ievXhSeqEnd;

    @BindView(R.id.isv_record)
    ItemSwitcherView isvRecord;

    @BindView(R.id.isv_prologue)
    ItemSwitcherView isvPrologue;

    @BindView(R.id.isv_customer_filter)
    ItemSwitcherView isvCustomerFilter;

    @BindView(R.id.iov_chanel)
    ItemOptionView iovChanel;

    @BindView(R.id.iov_sim_slot)
    ItemOptionView iovSimSlot;

    @BindView(R.id.iev_keyboard_width)
    ItemEditView ievKeyboardWidth;

    @BindView(R.id.iev_keyboard_heigth)
    ItemEditView ievKeyboardHeigth;

    @BindView(R.id.tv_chanel_tip)
    TextView tvChanelTip;

    @Override
    protected SettingsPresenter createPresenter(Bundle savedInstanceState) {
        return new SettingsPresenter();
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.common_save;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Empty input passes this check. Otherwise every character must be an ASCII digit, so "30"
        // passes while "-5", "1.5" and " 30" are rejected with a prompt to enter an integer.
        ItemView.Verifier intVerifier = new ItemView.Verifier() {
            @Override
            public VerifyResult verify(ItemView v, Item item) {
                if (TextUtils.isEmpty(item.value)) {
                    return VerifyResult.success();
                }
                if (!RegexUtils.isMatch("^[0-9]+$", item.value)) {
                    return VerifyResult.failure("请输入整数");
                }
                return VerifyResult.success();
            }
        };
        // Only the interval and keyboard size rows get this check. The three sequence rows have
        // none, so a non-numeric value there is handled by the parse guards in doSaveSettings.
        ievInterval.addVerifier(intVerifier);
        ievKeyboardWidth.addVerifier(intVerifier);
        ievKeyboardHeigth.addVerifier(intVerifier);

        //防止错误
        try {
            //初始化数据
            //手机号
            ievMobile.setItem(MySettings.getCurrmobile(this), "");
            ievMobile2.setItem(MySettings.getCurrmobile2(this), "");

            //运营商
            int mnoIndex = parseInt(MySettings.getCurryys(this), 0);
            // The value is the index as a string and the display is the option at that index. An
            // index outside OPERATORS_OPTION throws, which ends up in the catch below and skips
            // the remaining rows.
            iovOperator.setItem(String.valueOf(mnoIndex), Constants.Settings.OPERATORS_OPTION.get(mnoIndex));
            iovOperator.setListener(createOnItemViewClickListener(Constants.Settings.OPERATORS_OPTION));

            //信号
            int signalIndex = MySettings.getSignal(this);
            iovSignal.setItem(String.valueOf(signalIndex), Constants.Settings.SIGNAL_OPTION.get(signalIndex));
            iovSignal.setListener(createOnItemViewClickListener(Constants.Settings.SIGNAL_OPTION));
            ievInterval.setItem(MySettings.getCurrjgtime(this), "");
            isvXhPreventRemark.setChecked(MySettings.isXhPreventRemark(this));
            ievXhSeq.setItem(String.valueOf(MySettings.getXhSeq(this)), "");
            isvXhPreventRemarkMulti.setChecked(MySettings.isXhPreventRemarkMulti(this));
            ievXhSeqBegin.setItem(String.valueOf(MySettings.getXhSeqBegin(this)), "");
            ievXhSeqEnd.setItem(String.valueOf(MySettings.getXhSeqEnd(this)), "");

            isvRecord.setChecked(MySettings.isRecord(this));
            isvPrologue.setChecked(MySettings.isPrologue(this));

            // This listener is registered before the stored channel is applied further down. If
            // setItem notifies change listeners, the tip is therefore also filled for the initial
            // value.
            iovChanel.setOnItemChangeListener(new ItemView.OnItemChangeListener() {
                @Override
                public void onItemChange(Item item) {
                    if (TextUtils.isEmpty(item.value)) {
                        tvChanelTip.setText("");
                    } else {
                        // Indices 0 to 5 each get their own tip text. Any other number leaves the
                        // previous tip text unchanged.
                        switch (Integer.parseInt(item.value)) {
                            case 0:
                                tvChanelTip.setText("普通拨打无高频功能。");
                                break;
                            case 1:
                                tvChanelTip.setText("可将手机卡变白名单，有高频功能。");
                                break;
                            case 2:
                                tvChanelTip.setText("高频拨打。");
                                break;
                            case 3:
                                tvChanelTip.setText("高频拨打，不需要办任何手机卡。");
                                break;
                            case 4:
                                tvChanelTip.setText("多卡轮拨，需要配备单独的硬件。");
                                break;
                            case 5:
                                tvChanelTip.setText("多卡双呼");
                                break;
                        }
                    }
                }
            });
            int simSlotIndex = MySettings.getSimSlot(this);
            iovSimSlot.setListener(createOnItemViewClickListener(Constants.Settings.SIM_SLOT_OPTION));
            // SIM_SLOT_OPTION.get throws for a stored slot outside the list, which aborts the rest
            // of the loading as described for the operator.
            iovSimSlot.setItem(String.valueOf(simSlotIndex), Constants.Settings.SIM_SLOT_OPTION.get(simSlotIndex));

            int chanelIndex = MySettings.getChanel(this);
            iovChanel.setItem(String.valueOf(chanelIndex), Constants.Settings.CHANEL_OPTION.get(chanelIndex));
            iovChanel.setListener(createOnItemViewClickListener(Constants.Settings.CHANEL_OPTION));

            isvCustomerFilter.setChecked(MySettings.isCustomerFilter(this));

            ievKeyboardWidth.setItem(MySettings.getKeyW(this), "");
            ievKeyboardHeigth.setItem(MySettings.getKeyH(this), "");
        } catch (Exception e) {
            INFOUtil.get().showTipinfo(getContext(), "系统设置有点毛病，请联系技术人员！" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds a click handler that creates a new picker over options on each click. On selection it
     * stores the chosen position as the value and its text as the display. Every option row that
     * uses it must therefore have an option list whose order matches the stored indices.
     */
    private ItemOptionView.OnItemViewClickListener createOnItemViewClickListener(final List<String> options) {
        return new ItemOptionView.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(final ItemView itemView) {
                OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Guards against a position outside the list, so an out-of-range pick
                        // leaves the row unchanged.
                        if (options1 < 0 || options.size() <= options1) {
                            return;
                        }
                        String text = options.get(options1);
                        itemView.setItem(String.valueOf(options1), text);
                    }
                }).build();
                pvOptions.setPicker(options);
                // The current choice is found by matching the displayed text against the options.
                // If the text is not in the list, indexOf returns -1 and the picker opens without
                // a preselected position.
                int currentPosition = options.indexOf(itemView.getItem().display);
                if (currentPosition >= 0) {
                    pvOptions.setSelectOptions(currentPosition);
                }
                pvOptions.show();
            }
        };
    }

    /**
     * Returns defaultValue for null or empty text and for anything Integer.parseInt rejects. For
     * example "12" gives 12, while "abc" or "" gives defaultValue.
     */
    private int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save action from the common_save menu is handled here. Every other item,
        // including the home button, goes to the superclass.
        if (item.getItemId() == R.id.action_save) {
            doSaveSettings();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation first. The cancel button has no listener and only dismisses the
     * dialog, so nothing is written.
     */
    public void doSaveSettings() {
        new AlertDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("确定要保存编辑结果吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The phone numbers, operator, interval and keyboard sizes are written as
                        // the raw row text. The SIM slot and channel pass through parseInt and
                        // fall back to 0. Signal is parsed without a fallback.
                        MySettings.saveCurrmobile(getContext(), ievMobile.getItem().value);
                        MySettings.saveCurrmobile2(getContext(), ievMobile2.getItem().value);
                        MySettings.setSimSlot(getContext(), parseInt(iovSimSlot.getItem().value, 0));

                        MySettings.saveCurryys(getContext(), iovOperator.getItem().value);
                        MySettings.saveSignal(getContext(), Integer.parseInt(iovSignal.getItem().value));
                        MySettings.saveCurrjgtime(getContext(), ievInterval.getItem().value);
                        MySettings.setXhPreventRemark(getContext(), isvXhPreventRemark.isChecked());
                        // Each sequence number is parsed in its own try block. Non-numeric or
                        // empty text therefore skips only that setting and keeps its previously
                        // stored number, for example an empty begin value leaves the old begin in
                        // place.
                        try {
                            int xhSeq = Integer.parseInt(ievXhSeq.getItem().value);
                            MySettings.saveXhSeq(getContext(), xhSeq);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        MySettings.setXhPreventRemarkMulti(getContext(), isvXhPreventRemarkMulti.isChecked());
                        try {
                            int xhSeqBegin = Integer.parseInt(ievXhSeqBegin.getItem().value);
                            MySettings.saveXhSeqBegin(getContext(), xhSeqBegin);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        try {
                            int xhSeqEnd = Integer.parseInt(ievXhSeqEnd.getItem().value);
                            MySettings.saveXhSeqEnd(getContext(), xhSeqEnd);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        MySettings.setRecord(getContext(), isvRecord.isChecked());
                        MySettings.setPrologue(getContext(), isvPrologue.isChecked());
                        MySettings.setChanel(getContext(), parseInt(iovChanel.getItem().value, 0));
                        MySettings.setCustomerFilter(getContext(), isvCustomerFilter.isChecked());

                        MySettings.saveKeyW(getContext(), ievKeyboardWidth.getItem().value);
                        MySettings.saveKeyH(getContext(), ievKeyboardHeigth.getItem().value);
                        // Closes the screen only after every setting has been written.
                        finish();
                    }
                })
                .show();
    }

}
