/*
 * Row of seven tappable day labels, Monday first, whose selection state lives in a map keyed by
 * each label view. Taps toggle a day, restyle it and notify an optional DayChangedListener.
 * setSelected and setDeselected change days from code without notifying it. getEnabledWeekDays
 * reads the map in insertion order, so its array lines up with dayViews index by index.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bt.btserviceapp.R;

import java.util.LinkedHashMap;

public class WeekdaysPicker extends LinearLayout implements View.OnClickListener {

    public interface DayChangedListener {
        void onDayChanged();
    }
    public String[] dayNames;
    public TextView[] dayViews;
    /**
     * Insertion order is Monday through Sunday, which getEnabledWeekDays relies on for its array
     * order.
     */
    public LinkedHashMap<TextView, Boolean> selectionMap = new LinkedHashMap<>();
    /**
     * Field initializers run after the super constructor, so getContext is already set here.
     */
    public Resources resources = getContext().getResources();
    public DayChangedListener listener;

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        dayNames = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        init();
    }

    public final void init() {
        setOrientation(HORIZONTAL);
        setWeightSum(7);
        // The weight of 1 is set, but width and height are then overwritten with a fixed size. One
        // params object is shared by all seven views.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        params.height = (int) getContext().getResources().getDimension(R.dimen.spacing_xxxl);
        params.width = (int) getContext().getResources().getDimension(R.dimen.spacing_xxxl);
        params.setMarginStart((int) getContext().getResources().getDimension(R.dimen.spacing_sm1));
        dayViews = new TextView[7];
        for(int i = 0; i < 7; i++) {
            // Inflating with a null parent drops the layout root's own params, so params are
            // assigned below.
            dayViews[i] = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.day_picker_item
                    , null);
            // Ids 0 to 6 match the array index, so a view's id is its day index.
            dayViews[i].setId(i);
            dayViews[i].setLayoutParams(params);
            dayViews[i].setText(dayNames[i]);
            selectionMap.put(dayViews[i], false);
            dayViews[i].setOnClickListener(this);
            addView(dayViews[i]);
        }
    }

    public final void updateDayStyle(TextView view) {
        // The view must be one of dayViews. Any other view gives null from the map, and the
        // unboxing throws.
        if(selectionMap.get(view)) {
            Drawable d = resources.getDrawable(R.drawable.day_selected_bg);
            int textColor = resources.getColor(R.color.whw_fragment_bg_color);
            view.setBackground(d);
            view.setTextColor(textColor);
        } else {
            Drawable d = resources.getDrawable(R.drawable.day_not_selected_bg);
            int textColor = resources.getColor(R.color.cw_ActiveColor);
            view.setBackground(d);
            view.setTextColor(textColor);
        }
    }

    public int getChildViewCount() {
        return this.getChildCount();
    }

    public boolean[] getEnabledWeekDays() {
        // For example, with Monday and Wednesday selected the result is true, false, true, false,
        // false, false, false.
        boolean[] resultDays = new boolean[selectionMap.size()];
        int index = 0;
        for (Boolean aBoolean : selectionMap.values()) {
            resultDays[index] = aBoolean;
            index++;
        }
        return resultDays;
    }

    public TextView[] getWeekDayItemViews() {
        return dayViews;
    }

    @Override
    public void onClick(View v) {
        for(TextView tv: dayViews) {
            if(v == tv) {
                // Tapping a disabled day fires no click, so only enabled days toggle here. The
                // listener is called after every click that arrives.
                selectionMap.put(tv, !selectionMap.get(tv));
                updateDayStyle(tv);
            }
        }
        if (listener != null) {
            listener.onDayChanged();
        }
    }

    public void setAllSelectable(boolean selectable) {
        for(TextView view: dayViews) {
            view.setEnabled(selectable);
            // Re-enabling restores each day's selected or unselected look from the map. Disabling
            // only changes the look and keeps the selection.
            if (selectable) {
                updateDayStyle(view);
                continue;
            }
            Drawable d = resources.getDrawable(R.drawable.day_disabled_bg);
            int textColor = resources.getColor(R.color.whw_fragment_bg_color);
            view.setBackground(d);
            view.setTextColor(textColor);
        }
    }

    public void setDeselected(int index) {
        if(index >= dayViews.length)
            return;
        TextView view = dayViews[index];
        // Gives the day the disabled look and disables it, but leaves its entry in selectionMap
        // unchanged.
        Drawable d = resources.getDrawable(R.drawable.day_disabled_bg);
        int textColor = resources.getColor(R.color.whw_fragment_bg_color);
        view.setBackground(d);
        view.setTextColor(textColor);
        dayViews[index].setEnabled(false);
    }

    public void setOnDayChangedListener(DayChangedListener listener) {
        this.listener = listener;
    }

    public void setSelected(int index) {
        if(index >= dayViews.length)
            return;
        // Marks the day selected and restyles it without re-enabling it or notifying the listener.
        selectionMap.put(dayViews[index], true);
        updateDayStyle(dayViews[index]);
    }
}
