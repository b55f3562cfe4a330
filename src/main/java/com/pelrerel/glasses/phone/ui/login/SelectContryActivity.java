/*
 * Shows a country list for choosing a dialling area and returns the choice to the caller. The view
 * model's list is split: the first five entries stay on top in their given order, while the rest
 * are tagged with the uppercase first letter of their pinyin, or "#", and sorted by
 * SortLetterComparator. The side bar jumps to a letter's first row, and tapping a row returns its
 * AddressBookEntity under "selectCountry" with RESULT_OK, which both login screens read under
 * request code 1.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.databinding.ActivitySelectContryBinding;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;
import com.pelrerel.glasses.phone.ui.BaseActivity;
import com.pelrerel.glasses.phone.ui.login.viewmodel.SelectCountryViewModel;
import com.pelrerel.glasses.phone.ui.view.sortlistview.SideBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.contacts.CharacterParser;
import app.contacts.ContactAdapter;
import app.contacts.SortLetterComparator;

public class SelectContryActivity extends BaseActivity {
    /**
     * Rebuilt on each emission of the country list; null until the first one arrives, which the
     * side bar listener checks before using the adapter.
     */
    public List countryList;
    public CharacterParser characterParser;
    public SortLetterComparator pinyinComparator;
    /**
     * 显示数据列表的adapter
     */
    public ContactAdapter adapter;
    public ActivitySelectContryBinding binding;
    public Handler handler;

    /**
     * Created in the constructor so it exists before the adapter is built in the observer, which
     * receives it.
     */
    public SelectContryActivity() {
        this.handler = new SelectCountryHandler(this);
    }

    /**
     * Starts at index 5 because the caller keeps the first five entries aside, so 12 entries add 7
     * here. A pinyin starting with "b" gets "B"; one starting with a non-letter gets "#".
     * sortLetters is set on the entity objects themselves.
     */
    public final void populateCountries(List byCategory) {
        countryList = new ArrayList<>();
        for (int i = 5; i < byCategory.size(); i++) {
            AddressBookEntity model = (AddressBookEntity) byCategory.get(i);
            // 汉字转换成拼音
            String pinyin = characterParser.getPinyin(model.region_cn);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                model.sortLetters = sortString.toUpperCase();
            } else {
                model.sortLetters = "#";
            }
            countryList.add(model);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectContryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBarBack(R.string.select_country_title);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new SortLetterComparator();
        // Inflated with the list as parent but not attached, so addHeaderView attaches it; it
        // takes list position 0.
        View headerView = getLayoutInflater().inflate(R.layout.select_country_header, binding.countryLvcountry, false);
        binding.countryLvcountry.addHeaderView(headerView);
        // 添加头部 国家名

        SelectCountryViewModel viewModel = new ViewModelProvider(this).get(SelectCountryViewModel.class);
        viewModel.getCountries().observe(this, new Observer<List<AddressBookEntity>>() {
            @Override
            public void onChanged(List<AddressBookEntity> addressBookEntities) {
                // The first five entries are kept aside before sorting. They are re-inserted at the head so
                // they stay above the alphabetical sections.
                List hotCountries = addressBookEntities.subList(0, Math.min(5, addressBookEntities.size()));
                populateCountries(addressBookEntities);
                Collections.sort(countryList, pinyinComparator);
                // Example: with 12 entries, rows 0 to 4 are the kept entries in original order and
                // rows 5 to 11 the sorted rest. With fewer than five entries all are kept and the
                // loop adds nothing.
                countryList.addAll(0, hotCountries);
                adapter = new ContactAdapter(SelectContryActivity.this, countryList, handler);
                binding.countryLvcountry.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        binding.sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(final String s) {
                // 该字母首次出现的位置
                if (countryList == null || countryList.isEmpty()) {
                    return;
                }
                // Looks up the first adapter row whose section is the touched letter; -1 means no
                // row has it, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // The header view comes before the adapter's rows in the list.
                    binding.countryLvcountry.setSelection(position + binding.countryLvcountry.getHeaderViewsCount());
                }

            }
        });
        binding.countryLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so subtracting 1 maps to the adapter row: tapping list
                // position 1 returns adapter item 0.
                if (position <= 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selectCountry", adapter.getItem(position-1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Holds the activity through a WeakReference, so messages queued on this handler do not keep a
     * finished activity in memory.
     */
    public static class SelectCountryHandler extends Handler {
        public final WeakReference activityRef;

        public SelectCountryHandler(SelectContryActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SelectContryActivity activity = (SelectContryActivity) this.activityRef.get();
        }
    }
}
