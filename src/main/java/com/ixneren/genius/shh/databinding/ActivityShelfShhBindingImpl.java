/*
 * Concrete binding for the shelf screen: it maps the layout's views into an array, passes them to
 * the parent constructor, and keeps the avatar image in step with the bound user. Its only state
 * is a long of dirty bits guarded by synchronized(this). setShhUser and property-change callbacks
 * set bits, and invalidateAll sets bit 0x4. Then requestRebind leads to executeBindings, which
 * takes and clears the bits. It then reads the user's avatar URL and hands it to
 * NetWorkImageViewAdapter.setUrl.
 */
package com.ixneren.genius.shh.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.db.entity.ShhUserInfo;
import com.ixneren.genius.utils.NetWorkImageViewAdapter;

public class ActivityShelfShhBindingImpl extends ActivityShelfShhBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slot 0 (root) and slot 1 (avatar) have no
        // entry here and are found by their binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout_shelf, 2);
        sViewsWithIds.put(2131296451, 3); // imgScanner
        sViewsWithIds.put(2131296565, 4); // llSchool
        sViewsWithIds.put(2131296452, 5); // imgSchool
        sViewsWithIds.put(R.id.tv_school, 6);
        sViewsWithIds.put(2131296471, 7); // ivArrow
        sViewsWithIds.put(2131296455, 8); // imgSearchShelf
        sViewsWithIds.put(R.id.layout_shelf_container, 9);
        sViewsWithIds.put(2131296951, 10); // webViewResources
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShelfShhBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 matches slots 0 through 10 read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityShelfShhBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the user object is observed, as local field id 0.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.design.widget.TabLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.ixneren.genius.shh.main.DIYDWebView) bindings[10]
            );
        // Clears the lookup tags on the two tag-located views once they have been found.
        this.imgAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies the current user, initially
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because executeBindings tests the mask 0x7, so bit
                // 0x4 alone forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit set since the last executeBindings; the lock pairs with
            // the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: shhUser
        if (3 == variableId) {
            setShhUser((ShhUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShhUser(@Nullable ShhUserInfo ShhUser) {
        // Registers the new user as observed field 0 in place of the previous one, so its property
        // changes reach onFieldChange.
        updateRegistration(0, ShhUser);
        this.mShhUser = ShhUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 3 changed, then asks for a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, meaning nothing to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShhUser((ShhUserInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class to schedule a rebind; property ids other than 0 and 2
     * return false and leave the avatar unchanged.
     */
    private boolean onChangeShhUser(ShhUserInfo ShhUser, int fieldId) {
        // 0: whole object, 2: avatar
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under one lock, so changes arriving mid-binding set fresh
        // bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shhUserAvatar = null;
        ShhUserInfo shhUser = mShhUser;

        // Any of the three bits rereads the avatar; for example, flags of 0x2 from an avatar
        // change still pass the 0x7 test.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null user leaves shhUserAvatar null, and that null is still passed to setUrl.
                if (shhUser != null) {
                    // read shhUser.avatar
                    shhUserAvatar = shhUser.avatar;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            NetWorkImageViewAdapter.setUrl(this.imgAvatar, shhUserAvatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shhUser
        flag 1 (0x2L): shhUser.avatar
        flag 2 (0x4L): null
    flag mapping end*/
}
