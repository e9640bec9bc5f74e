// Stand-in for the mapper of the data binding adapters library (com.android.databinding:adapters,
// not served). That library has no layouts, so it binds none; it names the BR ids it knows.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }
}
