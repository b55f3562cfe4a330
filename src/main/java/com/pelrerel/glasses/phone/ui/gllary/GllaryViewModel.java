/*
 * Holds gallery state for any screen that obtains this model: day and day-with-minute formatters,
 * grouping maps, a flat entity list, a loading flag and LiveData for publishing the media list; it
 * has no methods of its own.
 */
package com.pelrerel.glasses.phone.ui.gllary;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelrerel.glasses.phone.entity.GllaryEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class GllaryViewModel extends ViewModel {
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault());

    /**
     * Collections.reverseOrder makes the string keys sort descending, so yyyy-MM-dd keys list the
     * newest day first.
     */
    public TreeMap<String, List<GllaryEntity>> sortedGroups = new TreeMap<>(Collections.reverseOrder());
    public ArrayList<GllaryEntity> gllaryEntityArrayList = new ArrayList<GllaryEntity>();

    public Map<String, List<GllaryEntity>> groupedByDate = new LinkedHashMap<>();

    public volatile boolean isLoading = false;

    public final MutableLiveData<List<GllaryEntity>> mediasLiveData=new MutableLiveData<>();

}
