package app.ui.builder;

import android.view.View;

/**
 * A view made by an IViewBuilder, with the way to show a selected position on it.
 */
public class BuiltView {
    public final View view;

    public BuiltView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setSelectedPosition(int position) {
    }
}
