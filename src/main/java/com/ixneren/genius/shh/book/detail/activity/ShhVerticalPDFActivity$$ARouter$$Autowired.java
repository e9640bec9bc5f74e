/*
 * Fills the routed activity's fields from the Intent that launched it, reading the starting
 * student position and the file name.
 */
package com.ixneren.genius.shh.book.detail.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShhVerticalPDFActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShhVerticalPDFActivity substitute = (ShhVerticalPDFActivity)target;
    // Uses the field's current value as the default, so a missing extra leaves
    // clickStudentPosition unchanged; the title has no default and becomes null when absent.
    substitute.clickStudentPosition = substitute.getIntent().getIntExtra("extra_click_postion_vertical_activity", substitute.clickStudentPosition);
    substitute.title = substitute.getIntent().getStringExtra("extra_file_name");
  }
}
