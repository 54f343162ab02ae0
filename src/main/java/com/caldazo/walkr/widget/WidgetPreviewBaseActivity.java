/*
 * Base for preview screens whose subclasses supply getItems. buildItems turns that list into
 * adapter rows: a header, a 16-unit spacer, then one item row per entry, with spacers between
 * entries but none after the last. initViews attaches the same adapter to the recycler view, and
 * each buildItems call replaces the adapter's whole list.
 */
package com.caldazo.walkr.widget;

import common.DensityUtil;
import common.ItemAdapter;

import dividers.DividerTypes;

import spacing.ItemSpacing;

import model.ListItem;

import com.caldazo.walkr.base.SwipeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WidgetPreviewBaseActivity extends SwipeActivity {
    public final ItemAdapter adapter = new ItemAdapter(1);

    public abstract List getItems();

    @Override
	public final void initViews() {
        getRecyclerView().setAdapter(this.adapter);
    }

    @Override
	public final void buildItems() {
        List items = getItems();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ListItem(DividerTypes.HEADER));
        arrayList.add(new ListItem(DividerTypes.SPACING, new ItemSpacing(DensityUtil.applyDimension(1, 16))));
        int i3 = 0;
        // For example, two entries give header, spacing, item, spacing, item, because index 1
        // equals size minus 1 and gets no trailing spacer. An empty list gives just the header and
        // the first spacer.
        for (Object obj : items) {
            int i4 = i3 + 1;
            // The counter can only go negative by overflowing int, which throws.
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            } else {
                // Only null entries pass the element cast; anything else fails it
                if (obj != null) {
                    throw new ClassCastException();
                }
                arrayList.add(new ListItem(DividerTypes.ITEM));
                if (i3 < items.size() - 1) {
                    arrayList.add(new ListItem(DividerTypes.SPACING, new ItemSpacing(DensityUtil.applyDimension(1, 16))));
                }
                i3 = i4;
            }
        }
        this.adapter.setItems(arrayList);
    }
}
