/*
 * Text view that reads a myTypeface name from the CustomTextViewAttrs styleable, looks it up in
 * TypefaceManager and applies it when found. Its setTypeface override ignores null, so later calls
 * cannot clear the font.
 */
package com.pelrerel.glasses.phone.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.utils.TypefaceManager;

public class CustomTextView extends AppCompatTextView {
    public String typefaceName;

    /**
     * This constructor is used when the view is built from code, so no attribute set is read and
     * the default typeface stays.
     */
    public CustomTextView(@NonNull Context context) {
        super(context);
    }

    public CustomTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomAttributes(attrs);
    }

    public CustomTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomAttributes(attrs);
    }

    public final void applyCustomAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The array is recycled in finally, so it is returned even if the lookup throws.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextViewAttrs);
            try {
                typefaceName = typedArray.getString(R.styleable.CustomTextViewAttrs_myTypeface);
                Typeface typeface = TypefaceManager.getInstance().getTypeface(typefaceName);
                if (typeface != null) {
                    super.setTypeface(typeface);
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void setTypeface(Typeface tf) {
        // A null typeface is dropped, so the current font, including one set from XML, stays in
        // place.
        if (tf != null) {
            super.setTypeface(tf);
        }
    }
}
