package com.ixneren.genius.shh.book.detail.activity;

import com.ixneren.genius.shh.book.detail.fragment.ShhWebViewFragment;

/**
 * Close removes the web fragment and clears its icon selection; back only hides it so it can be
 * shown again.
 */
class ShhBookDetailActivity$11 implements ShhWebViewFragment.OnClickListener {
    final ShhBookDetailActivity this$0;

    ShhBookDetailActivity$11(ShhBookDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClose() {
        this$0.getSupportFragmentManager().beginTransaction().remove(this$0.shhWebViewFragment).commit();
        // lastSelectWebIconPosition must still index datas here, or get throws.
        this$0.datas.get(this$0.lastSelectWebIconPosition).setSelect(false);
        this$0.webItemAdapter.notifyItemChanged(this$0.lastSelectWebIconPosition);
        this$0.shhWebViewFragment = null;
    }

    @Override
    public void onBack() {
        this$0.getSupportFragmentManager().beginTransaction().hide(this$0.shhWebViewFragment).commit();

    }
}
