// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IProvider (see ARouter.java).
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** A service that ARouter builds once and hands out through navigation(Class). */
public interface IProvider {
    void init(Context context);
}
