/*
 * Hosts a stack of fragments in one container view; subclasses supply the container id and the
 * first fragment through the two abstract methods. On a fresh start onCreate places the first
 * fragment through replaceFragmentIfNot, which records each replacement on the back stack.
 * removeFragment later pops those entries but always leaves the last one. addFragmentIfNot and
 * showFragment offer a second pattern: they add several fragments at once and then toggle their
 * visibility. Both rely on each fragment's simple class name being used as its tag.
 */
package com.ixneren.genius.shh.v;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixneren.genius.base.v.AppCompatActivityWithHandler;
import com.ixneren.net.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ShhBaseFragmentActivity extends AppCompatActivityWithHandler{

    private static final String TAG = ShhBaseFragmentActivity.class.getSimpleName()+" cchen";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments restored after recreation already exist, so the first fragment is placed only
        // when the manager holds none.
        if(getSupportFragmentManager().getFragments().size()==0){
            replaceFragmentIfNot(getFirstFragment());
        }
    }

    /**
     * replace fragment
     */
    protected void replaceFragmentIfNot(Fragment fragment){
        LogUtil.d(TAG,fragment+" replaceFragmentIfNot ");
        // Null fragments and instances already added are skipped, so repeated calls with the same
        // instance do nothing.
        if(null != fragment && !fragment.isAdded()){
            // The simple class name serves as both tag and back stack name; because the
            // transaction is on the back stack, the returned value is its back stack entry id,
            // which is logged below.
            int r= getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getFragmentContentId(),fragment,fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
            LogUtil.d(TAG,fragment+" replaceFragmentIfNot "+r);
        }
    }

    /**
     * add fragments
     */
    protected void addFragmentIfNot(Runnable runnable, ArrayList<Fragment> fragments){
        // A null or empty list returns early, so the runnable is not run in that case.
        if(null == fragments || fragments.size()==0){
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for(Fragment fragment : fragments){
            // Fragments go into the same container in one transaction and are not put on the back
            // stack, so removeFragment cannot pop them.
            if(null != fragment && !fragment.isAdded()){
                ft.add(getFragmentContentId(),fragment,fragment.getClass().getSimpleName());
            }
        }
        // The runnable fires once this transaction has been committed.
        if(null != runnable){
            ft.runOnCommit(runnable);
        }
        ft.commit();
    }

    protected void showFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        int length = fragments.size();
        String newFragmentName = fragment.getClass().getSimpleName();
        LogUtil.d(TAG,newFragmentName+" showFragment "+length);
        for(int i =0; i<length; i++){
            Fragment frag = fragments.get(i);
            // Matching is by tag, so a fragment is shown only if it was tagged with its simple
            // class name, as the helpers above do; every other fragment is hidden.
            if(newFragmentName.equals(frag.getTag())){
                ft.show(frag);
            }else{
                ft.hide(frag);
            }
        }
        ft.commit();
    }

    /**
     * remove fragment
     * @return 是否执行了删除操作
     */
    protected boolean removeFragment() {
        boolean flag = false;
        // Pops only while more than one entry exists, so the first fragment stays: with one entry
        // the method returns false. The pop itself is carried out asynchronously.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            flag = true;
            getSupportFragmentManager().popBackStack();
        }
        return flag;
    }

    /**
     * get first fragment
     */
    protected abstract Fragment getFirstFragment();

    /**
     * get fragment content view id
     */
    protected abstract int getFragmentContentId();
}
