/*
 * Builds one NoteClockEntity per week day from the arguments, marking a day selected when the date
 * argument contains that day's key, and shows the days in the list for toggling. On confirm it
 * writes the time followed by each selected day's shown name, with selected set from the repeat
 * box. The result goes to the ViewModel shared with the activity.
 */
package com.pelrerel.glasses.phone.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.NoteClockEntity;
import com.pelrerel.glasses.phone.ui.gllary.adapter.NoteClockSelectorAdapter;
import com.pelrerel.glasses.phone.ui.gllary.viewmodel.ContentNoteViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reminder sheet of a note. Arguments: title, hour, minute, date (the chosen days, joined by
 * "、"), isRepeat and isEdit. The days are picked in a NoteClockSelectorAdapter list; confirm hands
 * the reminder to the activity's ContentNoteViewModel as a NoteClockEntity.
 */
public class NoteClockBootomSheetFrament extends BottomSheetDialogFragment {

    public static final int[] DAYS = {R.string.note_clock_monday, R.string.note_clock_tuesday,
            R.string.note_clock_wednesday, R.string.note_clock_thursday, R.string.note_clock_friday,
            R.string.note_clock_Saturday, R.string.note_clock_sunday};
    /**
     * Index-aligned with DAYS: DAY_KEYS[i] is searched for in the date argument, and DAYS[i] is
     * the name that is shown.
     */
    public static final String[] DAY_KEYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * The adapter is given this same list, and confirm reads selected from these same objects.
     */
    public final List<NoteClockEntity> days = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.note_clock_bottom_sheet, container, false);
        // With no arguments, date falls back to "" and no day starts selected.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String date = args.getString("date", "");
        for (int i = 0; i < DAYS.length; i++) {
            NoteClockEntity day = new NoteClockEntity();
            day.name = getString(DAYS[i]);
            day.selected = date.contains(DAY_KEYS[i]);
            days.add(day);
        }
        // A missing hour or minute reads as 0; hour 7 and minute 5 give "07:05".
        String time = String.format(Locale.ROOT, "%02d:%02d", args.getInt("hour"), args.getInt("minute"));
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_time)).setText(time);
        CheckBox repeat = view.findViewById(R.id.cb_repeat);
        repeat.setChecked(args.getBoolean("isRepeat"));
        RecyclerView list = view.findViewById(R.id.rv_clock);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new NoteClockSelectorAdapter(days, getContext()));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // With the first and third days chosen the result is "07:05", a space, the first name,
            // a space, the third name. With no day chosen it is just the time.
            StringBuilder chosen = new StringBuilder(time);
            for (NoteClockEntity day : days) {
                if (day.selected) {
                    chosen.append(' ').append(day.name);
                }
            }
            NoteClockEntity clock = new NoteClockEntity();
            clock.name = chosen.toString();
            clock.selected = repeat.isChecked();
            // Scoped to requireActivity(), so the activity and its other screens get this same
            // ViewModel instance.
            new ViewModelProvider(requireActivity()).get(ContentNoteViewModel.class).notifyClockUpdate(clock);
            dismiss();
        });
        return view;
    }
}
