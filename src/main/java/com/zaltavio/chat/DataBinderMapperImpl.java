/*
 * Acts as the app's data-binding mapper, resolving layout ids, tags and BR ids through empty or
 * near-empty tables and adding the base adapters mapper as its one dependency. Since
 * INTERNAL_LAYOUT_ID_LOOKUP is empty, both getDataBinder methods return null for every layout.
 */
package com.zaltavio.chat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty and nothing here adds to it, so every get returns the SparseIntArray default of
     * 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A missing key yields 0, which fails the > 0 test below and returns null without reading
        // the view's tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] is only read when at
        // least one view exists.
        if (views != null) {
            if (views.length != 0) {
                int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
                if (localizedLayoutId > 0) {
                    Object tag = views[0].getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    switch (localizedLayoutId) {
                        default:
                            return null;
                    }
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Id 0 gives "_all"; any other id gives null, the SparseArray default.
        return (String) DataBindingBrIds.sKeys.get(id);
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // With the map empty, every non-null tag also gets null here and so returns 0.
        Integer tmpVal = (Integer) LayoutIdMap.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }
}
