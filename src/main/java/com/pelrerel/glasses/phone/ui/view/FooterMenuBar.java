/*
 * Footer tab item that inflates an icon-and-label layout into itself and fills it from the name,
 * icon and color attributes of FooterMenuBarAttrs. setSelect stores the selection flag, and
 * refreshState pushes it onto both child views so their selector drawables and the color state
 * list can switch appearance.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrerel.glasses.phone.R;

public class FooterMenuBar extends LinearLayout {
    public String name;
    public Drawable icon;
    public ColorStateList colorStateList;
    public boolean selected;
    public TextView labelView;
    public ImageView iconView;

    public FooterMenuBar(Context context) {
        this(context, null);
    }

    public FooterMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are read before initView so the inflated views receive them. Without an
        // attribute set, name and icon stay null.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FooterMenuBarAttrs);
            name = ta.getString(R.styleable.FooterMenuBarAttrs_name);
            icon = ta.getDrawable(R.styleable.FooterMenuBarAttrs_icon);
            colorStateList = ta.getColorStateList(R.styleable.FooterMenuBarAttrs_color);
            ta.recycle();
        }
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated children to this layout, so the findViewById calls below search
        // them.
        inflater.inflate(R.layout.widget_footer_menubar, this, true);
        iconView = findViewById(R.id.avi_footer_menubar);
        labelView = findViewById(R.id.tv_footer_menu_bar);
        labelView.setText(name);
        iconView.setImageDrawable(icon);
        // Without a color attribute the label keeps its default color.
        if (colorStateList != null) {
            labelView.setTextColor(colorStateList);
        }
    }

    /**
     * Also resets the label text and icon from the fields, so changes made to name or icon before
     * a selection change show up.
     */
    public final void refreshState() {
        labelView.setSelected(selected);
        labelView.setText(name);
        iconView.setSelected(selected);
        iconView.setImageDrawable(icon);
    }

    public void setSelect(boolean select) {
        selected = select;
        refreshState();
    }
}
