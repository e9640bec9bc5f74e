/*
 * Maps layout ids and view tags to generated binding classes for this module's one layout,
 * activity_shelf_shh. A layout id is first turned into a local number through a sparse table, and
 * the root view's tag then picks the binding implementation. Layouts not handled here return null,
 * so the mappers from collectDependencies can be tried. Two nested tables hold the reverse
 * lookups: tag to layout id, and property id to the name listed in BR.
 */
package com.ixneren.genius.shh;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixneren.genius.shh.databinding.ActivityShelfShhBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for missing keys, so 0 means this
   * module does not handle the layout.
   */
  private static final int LAYOUT_ACTIVITYSHELFSHH = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shelf_shh, LAYOUT_ACTIVITYSHELFSHH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout and its variant, and without it no binding kind can be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYSHELFSHH: {
          // Only the exact tag with the _0 variant suffix is accepted; any other tag on this
          // layout throws instead of returning null.
          if("layout/activity_shelf_shh_0".equals(tag)) {
            return new ActivityShelfShhBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_shelf_shh is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no root view to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the method returns null even when that tag is
      // present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, the same not-found value the sparse layout table uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 3 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the library, base and data modules' mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixneren.genius.base.DataBinderMapperImpl());
    result.add(new com.ixneren.genius.data.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "image_url");
      sKeys.put(2, "avatar");
      sKeys.put(3, "shhUser");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_shelf_shh_0", R.layout.activity_shelf_shh);
    }
  }
}
