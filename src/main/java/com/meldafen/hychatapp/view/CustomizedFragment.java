/*
 * Shows a filterable list screen whose rows come from CustomizedPresenter, with area,
 * business-district and advanced-date filters plus a dialog that points users to a contact for
 * tailored data. Loaded pages arrive through onNotifyDataChange, which fills the datas list that
 * the adapter reads from. Each filter choice or search ends in doRefresh to load again.
 * ButterKnife routes clicks on the filter views to the @OnClick methods once onCreateViewLazy has
 * bound the content view. Filter state lives in the views themselves (text and tag) and in two
 * fields that persist between clicks.
 */
package com.meldafen.hychatapp.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.SearchView;
import com.meldafen.hychatapp.common.callback.Searchable;
import com.meldafen.hychatapp.utils.DateUtil;
import com.meldafen.hychatapp.utils.ssq.bean.Ssq;
import com.meldafen.hychatapp.widgets.AddressChoicePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@ContentLayout(R.layout.fragment_customized)
public class CustomizedFragment extends ListFragment<CustomizedPresenter, List<Object>> implements Searchable {
    /**
     * Backing list shared by the adapter and onNotifyDataChange; it is the only storage for the
     * rows shown.
     */
    private List<Object> datas = new ArrayList<>();

    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        // Keeps the base list configuration and only swaps in the layout shown when there are no
        // rows.
        return super.getConfig().newBuilder()
                .setEmptyView(R.layout.layout_customized_empty)
                .build();
    }

    @Override
    public void search(CharSequence keyword) {
        // The keyword argument is not read here; any search just triggers doRefresh.
        doRefresh();
    }

    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState, boolean fromCreateView) {
        super.onCreateViewLazy(savedInstanceState, fromCreateView);
        // Binding follows super so that getContentView returns the inflated layout holding the
        // clickable filter views.
        ButterKnife.bind(this, getContentView());
    }

    @Override
    protected CustomizedPresenter createPresenter(@Nullable Bundle savedInstanceState) {
        return new CustomizedPresenter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Count and items are served from datas instead of the adapter's own list, so the rows
        // change only when notifyDataSetChanged runs after datas changes.
        return new CommonRecyclerAdapter<Object>(getContext(), R.layout.layout_customer2_item) {
            @Override
            public Object getItem(int position) {
                return datas.get(position);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {

            }
        };
    }

    @Override
    public void onNotifyDataChange(boolean onRefresh, List<Object> result) {
        // A refresh replaces the rows and any other load appends: a refresh returning 3 items
        // leaves 3, and a following page of 2 makes 5.
        if (onRefresh) {
            datas.clear();
        }
        // A null or empty page adds nothing but still triggers the notify, so a list cleared by a
        // refresh still redraws.
        if (!ObjectUtils.isEmpty(result)) {
            datas.addAll(result);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onBind(SearchView searchView) {

    }

    @OnClick(R.id.si_area)
    public void filterArea(final TextView view) {
        AddressChoicePopupWindow popupWindow = new AddressChoicePopupWindow(getContext());
        // The view's tag holds the last chosen district code, null before any choice, and seeds
        // the popup's default selection.
        popupWindow.setDefaultCode((String) view.getTag());
        popupWindow.setListener(new AddressChoicePopupWindow.Listener() {
            @Override
            public void onChoice(Ssq province, Ssq city, Ssq district) {
                // Only the district level is kept: its name becomes the label and its code the
                // tag.
                String serialCode = district.ssqid;
                view.setText(district.ssqname);
                view.setTag(serialCode);
                doRefresh();
            }
        });
        popupWindow.showPopupWindow();
    }

    /**
     * Index of the last chosen business district, -1 until one is picked, so that a new picker can
     * start on it.
     */
    int businessDistrictOptions = -1;

    @OnClick(R.id.si_business_district)
    public void filterBusinessDistrict(final TextView view) {
        final List<String> optionsItems = Arrays.asList("万达商业圈", "禹州广场");
        // A new picker is built on each click; the chosen index is stored before the label changes
        // and the list reloads.
        OptionsPickerView picker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                businessDistrictOptions = options1;
                view.setText(optionsItems.get(options1));
                doRefresh();
            }
        }).build();
        picker.setPicker(optionsItems);
        if (businessDistrictOptions >= 0) {
            picker.setSelectOptions(businessDistrictOptions);
        }
        picker.show();
    }

    /**
     * Built on first use and then reused, so dates picked in it stay between openings.
     */
    PopupWindow popupWindow;

    @OnClick(R.id.si_advanced_options)
    public void filterAdvancedOptions(View view) {
        if (popupWindow == null) {
            View container = LayoutInflater.from(getContext()).inflate(R.layout.layout_customized_service_fliter_pop, getRecyclerView(), false);
            popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable so it gets input while open; outside touches are not set to close it.
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            final TextView beginTime = container.findViewById(R.id.ll_time_begin);
            beginTime.setText(DateUtil.format("1900-01-01"));
            beginTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picking a date writes it back as yyyy-MM-dd text into the begin field; each
                    // click builds a fresh picker.
                    OnTimeSelectListener listener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //选中事件回调
                            beginTime.setText(DateUtil.format("yyyy-MM-dd", date.getTime()));
                        }
                    };
                    // 时间选择器
                    TimePickerView picker = new TimePickerBuilder(getContext(), listener)
                            .setSubmitColor(Color.parseColor("#1384FF"))
                            .setCancelColor(Color.parseColor("#1384FF"))
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isDialog(true).build();
                    picker.show();
                    // The dialog window is repositioned only after show; the type flags leave just
                    // the year, month and day wheels.
                    picker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            });
            TextView endTime = container.findViewById(R.id.ll_time_end);
            endTime.setText(DateUtil.format("yyyy-MM-dd"));
            endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as the begin field, writing into the end field.
                    OnTimeSelectListener listener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            //选中事件回调
                            endTime.setText(DateUtil.format("yyyy-MM-dd", date.getTime()));
                        }
                    };
                    // 时间选择器
                    TimePickerView picker = new TimePickerBuilder(getContext(), listener)
                            .setSubmitColor(Color.parseColor("#1384FF"))
                            .setCancelColor(Color.parseColor("#1384FF"))
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isDialog(true).build();
                    picker.show();
                    picker.getDialog().getWindow().setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            });

            container.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            container.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Submit reloads the list and then closes the popup; cancel only closes it.
                    doRefresh();
                    popupWindow.dismiss();
                }
            });
            container.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
        // The popup drops down under the sort bar on every tap, whether it was just built or
        // reused.
        popupWindow.showAsDropDown(findViewById(R.id.ll_sort_container));
    }

    @OnClick(R.id.btn_customized_service)
    public void customizedService() {
        // Single-button notice; its button has no listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setMessage("请联系大数据中心客服微信\n微信 example_service\n\n给您 定制化客户资料！")
                .setNegativeButton("已经联系", null)
                .show();
    }
}
