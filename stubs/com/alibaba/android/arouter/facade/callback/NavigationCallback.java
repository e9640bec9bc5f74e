// Stand-in for ARouter's com.alibaba.android.arouter.facade.callback.NavigationCallback (see
// ARouter.java).
package com.alibaba.android.arouter.facade.callback;

import com.alibaba.android.arouter.facade.Postcard;

public interface NavigationCallback {
    /** A route was found for the postcard's path. */
    void onFound(Postcard postcard);

    /** No route is known for the postcard's path. */
    void onLost(Postcard postcard);

    /** The routed screen was started. */
    void onArrival(Postcard postcard);

    /** Starting the routed screen failed. */
    void onInterrupt(Postcard postcard);
}
