// Stand-in for the data binding mapper. The served runtime (com.android.databinding:library 1.3.1)
// creates `new android.databinding.DataBinderMapper()` and asks it for the binding of an inflated
// layout; in a real build the data binding compiler writes that class. The app's generated mappers
// (com.ixneren.genius.shh.DataBinderMapperImpl and its dependencies) are of the later form
// (library 3.x: an abstract DataBinderMapper with collectDependencies, merged by
// MergedDataBinderMapper), which is not served. This class serves both: subclasses are the
// per-module mappers; an instance of this class itself is the merged root, which asks the app's
// mapper and, through collectDependencies, every mapper it depends on.
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataBinderMapper {
    /** Read by the 1.3.1 runtime (ViewDataBinding); the app's minSdkVersion. */
    public static final int TARGET_MIN_SDK = 19;

    private List<DataBinderMapper> mMappers;

    public DataBinderMapper() {
    }

    /** The module mappers, starting at the app's, each once. Only for the merged root. */
    private synchronized List<DataBinderMapper> mappers() {
        if (mMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<>();
            List<Class<?>> seen = new ArrayList<>();
            List<DataBinderMapper> pending = new ArrayList<>();
            pending.add(new com.ixneren.genius.shh.DataBinderMapperImpl());
            while (!pending.isEmpty()) {
                DataBinderMapper mapper = pending.remove(0);
                if (seen.contains(mapper.getClass())) {
                    continue;
                }
                seen.add(mapper.getClass());
                mappers.add(mapper);
                pending.addAll(mapper.collectDependencies());
            }
            mMappers = mappers;
        }
        return mMappers;
    }

    private boolean isRoot() {
        return getClass() == DataBinderMapper.class;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (isRoot()) {
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (isRoot()) {
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
        }
        return null;
    }

    /** The layout id of a binding tag such as "layout/activity_shelf_shh_0"; 0 if unknown. */
    public int getLayoutId(String tag) {
        if (isRoot()) {
            for (DataBinderMapper mapper : mappers()) {
                int layoutId = mapper.getLayoutId(tag);
                if (layoutId != 0) {
                    return layoutId;
                }
            }
        }
        return 0;
    }

    /** The name of a BR id; null if unknown. */
    public String convertBrIdToString(int id) {
        if (isRoot()) {
            for (DataBinderMapper mapper : mappers()) {
                String name = mapper.convertBrIdToString(id);
                if (name != null) {
                    return name;
                }
            }
        }
        return null;
    }

    /** The mappers of the modules this module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
