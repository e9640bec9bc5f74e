/*
 * Data-binding mapper that owns no layouts: its layout tables are empty, so it never returns a
 * binding and leaves that work to the mappers listed in collectDependencies. Its only active
 * lookup turns binding-resource ids into property names through InnerBrLookup.
 */
package com.ixneren.genius.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

   // The lookup has no entries, so get returns 0 and the method always returns null.
   if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
     if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
     }
   }
   return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty view arrays return null before index 0 is read.
    if(views == null || views.length == 0) {
      return null;
    }
   if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
   }
   return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, and so does any other tag, because InnerLayoutIdLookup is empty.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
  // Ids 0 to 2 map to names; any other id returns null.
  String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both dependency mappers are created anew on every call.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixneren.genius.data.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "image_url");
      sKeys.put(2, "avatar");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
