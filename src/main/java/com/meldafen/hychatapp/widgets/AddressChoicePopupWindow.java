/*
 * Shows a bottom-anchored popup with three linked wheels for province, city and district, filled
 * from the list SsqHelper loads for the context. Each entry is wrapped in SsqEx so the wheel
 * displays its ssqname. Picking a province empties the city and district wheels and refills cities
 * from that province's children, and picking a city does the same for districts. The confirm
 * button checks that every wheel points at a valid item, then passes the three Ssq values to
 * onChoice, which forwards them to the listener, and closes the popup.
 */
package com.meldafen.hychatapp.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.utils.ssq.SsqHelper;
import com.meldafen.hychatapp.utils.ssq.bean.Ssq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddressChoicePopupWindow extends BasePopupWindow {

    private WheelView wVProvince;
    private WheelView wVCity;
    private WheelView wVDistrict;

    private Listener listener;

    public AddressChoicePopupWindow(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Each wheel starts with an empty adapter so getAdapter is never null when the confirm
        // check or a selection callback reads it.
        wVProvince = contentView.findViewById(R.id.province);
        wVProvince.setTextSize(17);
        wVProvince.setGravity(Gravity.CENTER);
        wVProvince.setCyclic(false);
        wVProvince.setAdapter(emptyAdapter());

        wVCity = contentView.findViewById(R.id.city);
        wVCity.setTextSize(17);
        wVCity.setGravity(Gravity.CENTER);
        wVCity.setCyclic(false);
        wVCity.setAdapter(emptyAdapter());

        wVDistrict = contentView.findViewById(R.id.district);
        wVDistrict.setTextSize(17);
        wVDistrict.setGravity(Gravity.CENTER);
        wVDistrict.setCyclic(false);
        wVDistrict.setAdapter(emptyAdapter());

        // Runs after all three wheels are set up, since it also fills the city and district
        // wheels.
        loadProvince();

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //确定
        contentView.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level is checked against its own adapter's count. An empty wheel has count
                // 0, so any index fails, and a long toast asks for that level while the popup
                // stays open.
                int provinceIndex = wVProvince.getCurrentItem();
                WheelAdapter provinceAdapter = wVProvince.getAdapter();
                if (provinceIndex < 0 || provinceIndex >= provinceAdapter.getItemsCount()) {
                    ToastUtils.showLong("请选择省份");
                    return;
                }

                int cityIndex = wVCity.getCurrentItem();
                WheelAdapter cityAdapter = wVCity.getAdapter();
                if (cityIndex < 0 || cityIndex >= cityAdapter.getItemsCount()) {
                    ToastUtils.showLong("请选择城市");
                    return;
                }

                int districtIndex = wVDistrict.getCurrentItem();
                WheelAdapter districtAdapter = wVDistrict.getAdapter();
                if (districtIndex < 0 || districtIndex >= districtAdapter.getItemsCount()) {
                    ToastUtils.showLong("请选择县/市/区");
                    return;
                }
                // The casts hold because every non-empty adapter here comes from convert, whose
                // SsqEx items extend Ssq.
                Ssq province = (Ssq) provinceAdapter.getItem(provinceIndex);
                Ssq city = (Ssq) cityAdapter.getItem(cityIndex);
                Ssq district = (Ssq) districtAdapter.getItem(districtIndex);
                onChoice(province, city, district);
                dismiss();
            }
        });
    }

    public void onChoice(Ssq province, Ssq city, Ssq district) {
        if (listener != null) listener.onChoice(province, city, district);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDefaultCode(String code) {

    }

    private WheelAdapter emptyAdapter() {
        return new ArrayWheelAdapter<>(Collections.emptyList());
    }

    /**
     * After filling provinces, cities and districts are preloaded for the wheel's current item
     * when it is in range. The district wheel is cleared first so that a province without cities
     * leaves no stale districts behind.
     */
    private void loadProvince() {
        List<Ssq> provinceSsq = SsqHelper.get().loadProvince(getContext());
        wVProvince.setAdapter(new ArrayWheelAdapter(convert(provinceSsq)));

        int index = wVProvince.getCurrentItem();
        WheelAdapter provinceAdapter = wVProvince.getAdapter();
        if (index >= 0 && index < provinceAdapter.getItemsCount()) {
            Ssq ssq = (Ssq) wVProvince.getAdapter().getItem(index);
            wVDistrict.setAdapter(emptyAdapter());
            wVDistrict.requestLayout();

            loadCity(ssq);
        }

        // City and district are cleared before the range check, so an out-of-range index leaves
        // both empty instead of showing the previous province's entries.
        wVProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wVCity.setAdapter(emptyAdapter());
                wVCity.requestLayout();
                wVDistrict.setAdapter(emptyAdapter());
                wVDistrict.requestLayout();

                WheelAdapter adapter = wVProvince.getAdapter();
                if (index < 0 || index >= adapter.getItemsCount()) {
                    return;
                }
                Ssq province = (Ssq) adapter.getItem(index);
                loadCity(province);
            }
        });
    }

    /**
     * Each call replaces the city adapter and the city selection listener. Districts are preloaded
     * only when the current city index is valid.
     */
    private void loadCity(Ssq province) {
        wVCity.setAdapter(new ArrayWheelAdapter(convert(province.getChildren())));
        wVCity.requestLayout();

        int index = wVCity.getCurrentItem();
        WheelAdapter cityAdapter = wVCity.getAdapter();
        if (index >= 0 && index < cityAdapter.getItemsCount()) {
            Ssq ssq = (Ssq) wVCity.getAdapter().getItem(index);
            loadDistrict(ssq);
        }

        wVCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                wVDistrict.setAdapter(emptyAdapter());
                wVDistrict.requestLayout();

                WheelAdapter adapter = wVCity.getAdapter();
                if (index < 0 || index >= adapter.getItemsCount()) {
                    return;
                }
                Ssq city = (Ssq) adapter.getItem(index);
                loadDistrict(city);
            }
        });
    }

    /**
     * The district is never tracked here; it is read from the wheel's current item when confirm is
     * pressed.
     */
    private void loadDistrict(Ssq city) {
        wVDistrict.setAdapter(new ArrayWheelAdapter(convert(city.getChildren())));
        wVDistrict.requestLayout();

        wVDistrict.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_address_choice_pop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one SsqEx per input in the same order. An empty list gives an empty list, and a null
     * list throws NullPointerException in the loop.
     */
    private List<SsqEx> convert(List<? extends Ssq> ssqList) {
        List<SsqEx> exList = new ArrayList<>();
        for (Ssq ssq : ssqList) {
            exList.add(new SsqEx(ssq));
        }
        return exList;
    }

    /**
     * Copies an Ssq's fields and adds IPickerViewData, whose text is what the wheel draws. The
     * children list is kept by reference, and its items stay plain Ssq until convert wraps them
     * for the next wheel.
     */
    private class SsqEx extends Ssq implements IPickerViewData {

        private List<? extends Ssq> children;

        private SsqEx(Ssq ssq) {
            this.ssqename = ssq.ssqename;
            this.ssqid = ssq.ssqid;
            this.ssqname = ssq.ssqname;
            this.children = ssq.getChildren();
        }

        @Override
        public List<? extends Ssq> getChildren() {
            return children;
        }

        @Override
        public String getPickerViewText() {
            return ssqname;
        }
    }


    /**
     * When called from the confirm button, each argument is an SsqEx built by convert.
     */
    public interface Listener {
        void onChoice(Ssq province, Ssq city, Ssq district);
    }
}
