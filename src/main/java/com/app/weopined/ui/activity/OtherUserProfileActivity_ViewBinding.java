/*
 * Binds an OtherUserProfileActivity to its layout. The constructor looks up seven views by id and
 * stores them in the activity's fields. It then attaches debouncing click listeners to three
 * layout containers, which forward to the activity's onInCircleClick, onMyCircleClick and
 * onMyTagClick handlers. The containers are also kept in this object's own fields so that unbind
 * can detach their listeners later. unbind nulls every field the constructor set, and a second
 * call throws.
 */
package com.app.weopined.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class OtherUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private OtherUserProfileActivity target;

  private View layoutFollowers;

  private View layoutMycircle;

  private View layoutTags;

  public OtherUserProfileActivity_ViewBinding(OtherUserProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OtherUserProfileActivity_ViewBinding(final OtherUserProfileActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source or the view is not of the given
    // class; the quoted name only labels that error.
    target.follow_btn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'follow_btn'", Button.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", ImageView.class);
    target.tv_incircle_count = Utils.findRequiredViewAsType(source, R.id.tv_incircle_count, "field 'tv_incircle_count'", TextView.class);
    target.tv_mycircle_count = Utils.findRequiredViewAsType(source, R.id.tv_mycircle_count, "field 'tv_mycircle_count'", TextView.class);
    target.tv_mycircle = Utils.findRequiredViewAsType(source, R.id.tv_mycircle, "field 'tv_mycircle'", TextView.class);
    target.tv_user_desc = Utils.findRequiredViewAsType(source, R.id.tv_user_desc, "field 'tv_user_desc'", TextView.class);
    // The description names the handler method, and it only appears in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.layout_followers, "method 'onInCircleClick'");
    layoutFollowers = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInCircleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mycircle, "method 'onMyCircleClick'");
    layoutMycircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyCircleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tags, "method 'onMyTagClick'");
    layoutTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTagClick();
      }
    });
  }

  @Override
  public void unbind() {
    OtherUserProfileActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and call
    // into views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.follow_btn = null;
    target.tv_user_name = null;
    target.img_user = null;
    target.tv_incircle_count = null;
    target.tv_mycircle_count = null;
    target.tv_mycircle = null;
    target.tv_user_desc = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // released activity reachable.
    layoutFollowers.setOnClickListener(null);
    layoutFollowers = null;
    layoutMycircle.setOnClickListener(null);
    layoutMycircle = null;
    layoutTags.setOnClickListener(null);
    layoutTags = null;
  }
}
