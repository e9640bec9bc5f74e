/*
 * Exposes the views of the shelf screen layout as final fields and holds the bindable user object,
 * which the concrete subclass turns into UI updates. Static inflate overloads inflate the layout
 * through DataBindingUtil and use the default binding component when none is passed. The bind
 * overloads attach to a view that is already inflated. Every overload casts the result to this
 * type, so the layout's binding class must extend it. Callers set the user with setShhUser and
 * read it back with getShhUser.
 */
package com.ixneren.genius.shh.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.db.entity.ShhUserInfo;
import com.ixneren.genius.shh.main.DIYDWebView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Abstract so the subclass supplies setShhUser and the dirty-flag rebinding logic; the view fields
 * are set once in the constructor and never reassigned.
 */
public abstract class ActivityShelfShhBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView imgAvatar;

    @NonNull
    public final ImageView imgScanner;

    @NonNull
    public final ImageView imgSchool;

    @NonNull
    public final ImageView imgSearchShelf;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final FrameLayout layoutShelfContainer;

    @NonNull
    public final LinearLayout llSchool;

    @NonNull
    public final TabLayout tabLayoutShelf;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final DIYDWebView webViewResources;

    @Bindable
    protected ShhUserInfo mShhUser;

    /**
     * Receives views the subclass has already located; _localFieldCount tells the base class how
     * many observed objects it tracks, which the subclass passes as one.
     */
    protected ActivityShelfShhBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView imgAvatar
        , ImageView imgScanner
        , ImageView imgSchool
        , ImageView imgSearchShelf
        , ImageView ivArrow
        , FrameLayout layoutShelfContainer
        , LinearLayout llSchool
        , TabLayout tabLayoutShelf
        , TextView tvSchool
        , DIYDWebView webViewResources
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatar = imgAvatar;
        this.imgScanner = imgScanner;
        this.imgSchool = imgSchool;
        this.imgSearchShelf = imgSearchShelf;
        this.ivArrow = ivArrow;
        this.layoutShelfContainer = layoutShelfContainer;
        this.llSchool = llSchool;
        this.tabLayoutShelf = tabLayoutShelf;
        this.tvSchool = tvSchool;
        this.webViewResources = webViewResources;
    }

    /**
     * Implementations store the user in mShhUser and schedule a rebind; null is accepted and binds
     * a null avatar URL.
     */
    public abstract void setShhUser(@Nullable ShhUserInfo ShhUser);

    @Nullable
    public ShhUserInfo getShhUser() {
        return mShhUser;
    }

    @NonNull
    public static ActivityShelfShhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShelfShhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the cast holds only if this
        // layout's binding class extends this type.
        return (ActivityShelfShhBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shelf_shh, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShelfShhBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShelfShhBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the inflater does not apply a parent's
        // layout params.
        return (ActivityShelfShhBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shelf_shh, null, false, bindingComponent);
    }
    public static ActivityShelfShhBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShelfShhBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for an existing view of this layout resource; the view must come
        // from that layout.
        return (ActivityShelfShhBinding)bind(bindingComponent, view, R.layout.activity_shelf_shh);
    }
}
