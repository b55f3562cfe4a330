/*
 * Filter for removeIf in CloudSelectorActivity: it matches items whose labeled flag is false, so
 * the selection keeps only labeled items.
 */
package com.pelrerel.glasses.phone.ui.gllary.activity;

import java.util.function.Predicate;

import gallery.model.GalleryItem;

public class UnselectedPredicate implements Predicate<GalleryItem> {
    private final CloudSelectorActivity activity;

    public UnselectedPredicate(CloudSelectorActivity ownerActivity) {
        this.activity = ownerActivity;
    }

    @Override
    public boolean test(GalleryItem item) {
        return !item.labeled;
    }
}
