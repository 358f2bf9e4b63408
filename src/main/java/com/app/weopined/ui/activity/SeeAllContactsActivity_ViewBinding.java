/*
 * Links the rvContacts and toolbar fields of SeeAllContactsActivity to the views with those ids,
 * and sets both fields back to null on unbind.
 */
package com.app.weopined.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class SeeAllContactsActivity_ViewBinding implements Unbinder {
    private SeeAllContactsActivity target;

    public SeeAllContactsActivity_ViewBinding(SeeAllContactsActivity target) {
        // With no root given, it searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SeeAllContactsActivity_ViewBinding(SeeAllContactsActivity target, View source) {
        this.target = target;

        // ButterKnife throws if no view with this id exists or the view has another type; the text
        // names the field in that error.
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SeeAllContactsActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContacts = null;
        target.toolbar = null;
    }
}
