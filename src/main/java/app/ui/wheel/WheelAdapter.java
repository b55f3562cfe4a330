/*
 * Base adapter for a wheel list; subclasses draw items in createItemView. When not cyclic, it pads
 * the list with visibleCount / 2 blank rows before the items, so the first item can reach the
 * middle slot. When cyclic, it reports Integer.MAX_VALUE rows and maps each position onto items by
 * modulo. Setters change state, refresh observers and return this for chaining.
 */
package app.ui.wheel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import collection.CollectionUtils;

import java.util.List;

public abstract class WheelAdapter extends BaseAdapter {

    public List items = null;

    /**
     * WheelView是否循环显示，默认为false
     */
    public boolean cyclic = false;

    /**
     * WheelView可见Item个数 , 默认为3
     */
    public int visibleCount = 3;

    /**
     * WheelView是否可以点击，默认为false
     */
    public boolean selectable = false;

    /**
     * WheelView选中的位置
     */
    public int selectedPosition = -1;

    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    public WheelAdapter() {
    }

    @Override
    public boolean areAllItemsEnabled() {
        return !selectable;
    }

    /**
     * Refreshes only when the value actually changes; setItems and setVisibleCount always refresh.
     */
    public final WheelAdapter setSelectable(boolean selectable) {
        if (selectable != this.selectable) {
            this.selectable = selectable;
            notifyDataSetChanged();
        }
        return this;
    }

    /**
     * Unlike the other setters, this does not call notifyDataSetChanged, so callers must refresh
     * the wheel themselves.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final WheelAdapter setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    public final WheelAdapter setCyclic(boolean cyclic) {
        if (cyclic != this.cyclic) {
            this.cyclic = cyclic;
            notifyDataSetChanged();
        }
        return this;
    }

    public final WheelAdapter setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        notifyDataSetChanged();
        return this;
    }

    public final int getCount() {
        if (cyclic)
            return Integer.MAX_VALUE;
        if (CollectionUtils.isEmpty(items))
            return 0;
        // For 5 items and visibleCount 3 this gives 7 rows: 1 blank, 5 items, 1 blank.
        return items.size() + visibleCount - 1;
    }

    public final Object getItem(int position) {
        if (!CollectionUtils.isEmpty(items))
            return items.get(position % items.size());
        return null;
    }

    public final long getItemId(int position) {
        if (!CollectionUtils.isEmpty(items))
            return position % items.size();
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        int index = -1;

        if (cyclic) {
            // Cyclic mode needs a non-empty list; with zero items the modulo throws
            // ArithmeticException.
            index = position % items.size();
        } else {
            // With visibleCount 3 and 5 items, positions 1 to 5 map to indexes 0 to 4, and
            // positions 0 and 6 stay at -1.
            if (position >= visibleCount / 2 && position < visibleCount / 2 + items.size()) {
                index = position - visibleCount / 2;
            }
        }

        View itemView;
        if (index == -1) {
            // Padding rows are still drawn with item 0, so they take up the same height before
            // being made invisible.
            itemView = createItemView(0, convertView, parent);
        } else {
            itemView = createItemView(index, convertView, parent);
        }

        if (cyclic) {
            // no need to do anything.
        } else {
            if (index == -1) {
                // INVISIBLE rather than GONE keeps the blank row's space, so the real items can
                // scroll to the middle slot.
                itemView.setVisibility(View.INVISIBLE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }

        return itemView;
    }

    @Override
    public boolean isEnabled(int position) {
        if (selectable) {
            if (cyclic) {
                if (position % items.size() == selectedPosition)
                    return true;
            } else {
                // Only the padded row holding selectedPosition is enabled; with selectedPosition 2
                // and visibleCount 3 that is row 3. In cyclic mode every row whose modulo equals
                // selectedPosition is enabled.
                if (position == selectedPosition + visibleCount / 2)
                    return true;
            }
        }

        return false;
    }

    /**
     * Final overrides that only call super, so subclasses cannot change how observers are
     * notified.
     */
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public final void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
}
