package com.prinonix.maker.cartoonmaker.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.avatarmaker.cartoonmaker.R;

/**
 * Binds the views of activity_permission by their ids; the layout has no variables.
 */
public class ActivityPermissionBindingImpl extends ActivityPermissionBinding {
    public ActivityPermissionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 0 local fields, since the layout has no variables. A view whose id is not found leaves
        // its field null.
        super(bindingComponent, root, 0, root.findViewById(R.id.allowButton),
                root.findViewById(R.id.backButton), root.findViewById(R.id.permissionImage));
    }
}
