/* Stand-in for Android-PickerView's TimePickerView: only the members this app calls. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picker with a wheel for each date field chosen by the type flags (year 1900-2100, month, day), all
 * starting at the time the picker was built. The day wheel follows the length of the chosen month.
 * The app turns the hours, minutes and seconds wheels off, so there are none: those fields keep the
 * time the picker was built.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
    private static final int[] IDS = {R.id.year, R.id.month, R.id.day};
    /** Lowest and highest value of each wheel; the day wheel's highest depends on the month. */
    private static final int[] MIN = {1900, 1, 1};
    private static final int[] MAX = {2100, 12, 31};

    private final OnTimeSelectListener listener;
    /** Time the picker was built: start of every wheel, and the value of fields without one. */
    private final Calendar start = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        super(context);
        this.listener = listener;
        OnItemSelectedListener refillDays = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                wheels[i] = addWheel(IDS[i]);
                wheels[i].setAdapter(new ArrayWheelAdapter<>(range(MIN[i], i == 2 ? daysInMonth() : MAX[i])));
                wheels[i].setCurrentItem(startValue(i) - MIN[i]);
                if (i < 2) {
                    wheels[i].setOnItemSelectedListener(refillDays);
                }
            }
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        return values;
    }

    /**
     * Value of field i when the picker was built; months count from 1.
     */
    private int startValue(int i) {
        return start.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /**
     * Value of field i: from its wheel, or from the start time when it has none.
     */
    private int value(int i) {
        return wheels[i] != null ? MIN[i] + wheels[i].getCurrentItem() : startValue(i);
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0), value(1) - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Gives the day wheel the days of the chosen month, keeping the day where the month has it.
     */
    private void fillDays() {
        if (wheels[2] == null) {
            return;
        }
        int day = value(2);
        int days = daysInMonth();
        wheels[2].setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        wheels[2].setCurrentItem(Math.min(day, days) - 1);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener == null) {
            return;
        }
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(value(0), value(1) - 1, 1, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE),
                start.get(Calendar.SECOND));
        picked.set(Calendar.DAY_OF_MONTH, Math.min(value(2), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(picked.getTime(), v);
    }
}
