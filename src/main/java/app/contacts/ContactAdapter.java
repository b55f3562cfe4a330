/*
 * Backs a list of address book entries, showing each row's region name and its code after a "+",
 * with a letter header only on the first row of each sort-letter group. getView finds a row's
 * group through getSectionForPosition and the group's first row through getPositionForSection. The
 * header is shown only when that first row is the current one. onClick keeps a set of checked
 * CheckBox tags and sends its size to the Handler. Each item is cast to both SortableContact and
 * AddressBookEntity, so every element must be castable to each.
 */
package app.contacts;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.entity.AddressBookEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactAdapter extends BaseAdapter implements SectionIndexer, View.OnClickListener {
    public Context context;
    /**
     * Holds the String tags of the CheckBoxes that are checked; a Set, so clicking the same tag
     * twice adds it only once.
     */
    public Set checkedTags;
    public List contacts = null;
    public Handler handler;

    public ContactAdapter(Context context, List contacts, Handler handler) {
        this.context = context;
        checkedTags = new HashSet();
        this.contacts = contacts;
        this.handler = handler;
    }

    @Override
    public AddressBookEntity getItem(int position) {
        return (AddressBookEntity) contacts.get(position);
    }

    public int getCount() {
        return this.contacts.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Scans linearly and returns the first row whose uppercased first sort letter equals
     * sectionIndex as a char code, or -1 if none matches; for rows "A","A","B", section 'B' (66)
     * gives 2. A non-null but empty sortLetters would throw on charAt(0).
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = ((AddressBookEntity)contacts.get(i)).sortLetters;
            if (sortStr != null) {
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex)
                    return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first sort letter's char code without uppercasing it; it throws if sortLetters
     * is null, which is why getView checks for null first.
     */
    public int getSectionForPosition(int position) {
        return ((AddressBookEntity)contacts.get(position)).sortLetters.charAt(0);
    }

    public Object[] getSections() {
        return null;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SortableContact mContent = (SortableContact) contacts.get(position);
        ViewHolder holder = null;
        
        // Inflates and looks up the child views once, then keeps them in a ViewHolder stored as
        // the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(this.context).inflate(R.layout.select_country_item, parent, false);
            holder.countryText = convertView.findViewById(R.id.tv_country);
            holder.catalogText = convertView.findViewById(R.id.catalog);
            holder.codeText = convertView.findViewById(R.id.tv_num);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 每个分组的第一项显示分组字母
        if (((AddressBookEntity)contacts.get(position)).sortLetters != null) {
            int section = getSectionForPosition(position);

            // For rows "A","A","B", position 1 maps to section 65, whose first row is 0, so its
            // header is hidden.
            if (position == getPositionForSection(section)) {
                holder.catalogText.setVisibility(View.VISIBLE);
                holder.catalogText.setText(mContent.sortLetters);
            } else {
                // Hiding is required because a recycled view may still show the header of the row
                // it last displayed.
                holder.catalogText.setVisibility(View.GONE);
            }
        } else {
            holder.catalogText.setVisibility(View.GONE);
        }

        holder.countryText.setText(((AddressBookEntity)contacts.get(position)).region_cn);
        holder.codeText.setText("+" + ((AddressBookEntity)contacts.get(position)).code);

        return convertView;
    }

    public void onClick(View v) {
        // The clicked view must be a CheckBox whose tag is a String, or the casts throw.
        String tag = (String) v.getTag();

        if (((CheckBox) v).isChecked()) {
            checkedTags.add(tag);
        } else {
            checkedTags.remove(tag);
        }

        // The number of checked tags goes out as the message's what value.
        this.handler.sendEmptyMessage(this.checkedTags.size());
    }

    public static final class ViewHolder {
        public TextView catalogText;
        public TextView countryText;
        public TextView codeText;
    }
}
