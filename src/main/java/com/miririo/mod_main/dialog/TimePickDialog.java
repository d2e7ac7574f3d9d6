/*
 * Shows a bottom-anchored, fixed-width dialog with a date wheel picker built into its own layout,
 * and reports the chosen moment as epoch milliseconds. initView builds the picker into
 * flContainer. On confirm, the picker pushes its current date through the builder callback into
 * selectedTime, and that value is then passed to pickListener. A listener must be set with
 * setTimePickListener before confirm is pressed, or the press does nothing.
 */
package com.miririo.mod_main.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.miririo.mod_main.R;
import com.miririo.mod_main.databinding.DialogTimePickerBinding;

import java.util.Calendar;

public class TimePickDialog extends BaseDialog<DialogTimePickerBinding> {

    /**
     * Passed to setType. Android-PickerView reads the six flags as the year, month, day, hour,
     * minute and second wheels, so only the three date wheels appear.
     */
    public final boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};
    public TimePickerView pickerView;
    public TimePickListener pickListener;
    /**
     * Epoch milliseconds written by the builder's select callback; it stays 0 until returnData()
     * has run at least once.
     */
    public long selectedTime;

    public static TimePickDialog newInstance() {
        Bundle args = new Bundle();
        TimePickDialog fragment = new TimePickDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isBottomSheet() {
        return true;
    }

    @Override
    public boolean isFixedWidth() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public @NonNull
    DialogTimePickerBinding createViewBinding() {
        return DialogTimePickerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        pickerView = createTimePicker();
        viewBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        viewBinding.tvConfirm.setOnClickListener(v -> {
            // With no listener set, confirm returns early and the dialog stays open.
            if (pickListener == null) return;
            pickerView.returnData();
            // selectedTime is read only after pickerView.returnData() has been called.
            pickListener.onTimeSelected(selectedTime);
            dismiss();
        });
    }

    /**
     * Needs viewBinding to exist, because the picker is drawn into flContainer as its decor view
     * rather than in its own window (isDialog(false)), which is why initView calls it. The wheels
     * start at the current time and are bounded by two fixed calendars. The custom layout callback
     * is empty, so it wires no buttons, and confirm and cancel come only from the dialog's own
     * views.
     */
    public final TimePickerView createTimePicker() {
        final Calendar dateStartCalendar = Calendar.getInstance();
        dateStartCalendar.set(1970, Calendar.JANUARY, 1, 0, 0, 0);
        final Calendar dateEndCalendar = Calendar.getInstance();
        dateEndCalendar.set(2099, Calendar.JANUARY, 1, 0, 0, 0);
        TimePickerView pickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
            //选中事件回调
            selectedTime = date.getTime();
        }).setLayoutRes(R.layout.layout_pick_time, v -> {
        }).setType(typeFlags).setLabel("年", "月", "日", "点", "分", "秒")
                .setDividerColor(Color.DKGRAY)
                .setDividerType(WheelView.DividerType.FILL).setContentTextSize(20)
                .setTitleBgColor(Color.parseColor("#F4F5F9")).isCenterLabel(true)
                .setDate(Calendar.getInstance()).setBgColor(Color.parseColor("#F4F5F9"))
                .setRangDate(dateStartCalendar, dateEndCalendar)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.parseColor("#AFAFAF"))
                .setDecorView(viewBinding.flContainer)
                //非dialog
                .isDialog(false)
                .build();
        // The picker does not cancel itself on the back key.
        pickerView.setKeyBackCancelable(false);
        // Attaches the picker to flContainer right away, so it is visible as soon as the dialog's
        // view is.
        pickerView.show();
        return pickerView;
    }

    public void setTimePickListener(TimePickListener call) {
        pickListener = call;
    }

    public interface TimePickListener {
        void onTimeSelected(long time);
    }
}
