/*
 * Holds the three views of the permission layout as final fields, so a subclass passes them in
 * through the constructor and they are fixed for the binding's lifetime.
 */
package com.prinonix.maker.cartoonmaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout activity_permission: its allow button, back button and picture.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
    public final TextView allowButton;
    public final View backButton;
    public final ImageView permissionImage;

    /**
     * localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected ActivityPermissionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        TextView allowButton, View backButton, ImageView permissionImage) {
        super(bindingComponent, root, localFieldCount);
        this.allowButton = allowButton;
        this.backButton = backButton;
        this.permissionImage = permissionImage;
    }
}
