// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.ISyringe: the type of the
// generated <Class>$$ARouter$$Autowired injectors (see ARouter.java).
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
