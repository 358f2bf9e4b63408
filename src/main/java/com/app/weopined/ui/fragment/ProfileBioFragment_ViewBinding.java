/*
 * Binds ProfileBioFragment's views by id and routes clicks on the website text, the website icon,
 * the YouTube icon and the Instagram icon to the fragment's handlers. Each clickable view is
 * found, cast into its fragment field, and also kept in a private field so unbind can remove its
 * listener later. Non-clickable views are only assigned to their fields. unbind nulls every field,
 * detaches the four listeners and may run only once.
 */
package com.app.weopined.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.weopined.R;

public class ProfileBioFragment_ViewBinding implements Unbinder {
  private ProfileBioFragment target;

  /**
   * Clickable views are kept here so their listeners can still be detached after the fragment's
   * fields have been nulled.
   */
  private View tvWebsiteLinkView;

  private View ivInstagramLinkView;

  private View ivYoutubeLinkView;

  private View ivWebsiteLinkView;

  public ProfileBioFragment_ViewBinding(final ProfileBioFragment target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_dob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tv_dob'", TextView.class);
    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_user_email'", TextView.class);
    target.tv_user_bio = Utils.findRequiredViewAsType(source, R.id.tv_user_bio, "field 'tv_user_bio'", TextView.class);
    target.ll_dob_email = Utils.findRequiredViewAsType(source, R.id.ll_line2, "field 'll_dob_email'", LinearLayout.class);
    target.tv_profile_link = Utils.findRequiredViewAsType(source, R.id.tv_profile_link, "field 'tv_profile_link'", TextView.class);
    // The description names both the field and the handler, and it appears in the error raised if
    // the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.tv_website_link, "field 'tv_website_link' and method 'onTvWebSiteClick'");
    target.tv_website_link = Utils.castView(view, R.id.tv_website_link, "field 'tv_website_link'", TextView.class);
    tvWebsiteLinkView = view;
    // A debouncing listener ignores a tap that follows another too quickly, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWebSiteClick();
      }
    });
    // This row is not clickable, so it is only assigned to its field.
    target.ll_website_link = Utils.findRequiredViewAsType(source, R.id.ll_website_link, "field 'll_website_link'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_instagram_link, "field 'iv_instagram_link' and method 'onInstaClick'");
    target.iv_instagram_link = Utils.castView(view, R.id.iv_instagram_link, "field 'iv_instagram_link'", ImageView.class);
    ivInstagramLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youtube_link, "field 'iv_youtube_link' and method 'onYoutubeClick'");
    target.iv_youtube_link = Utils.castView(view, R.id.iv_youtube_link, "field 'iv_youtube_link'", ImageView.class);
    ivYoutubeLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_website_link, "field 'iv_website_link' and method 'onWebSiteClick'");
    target.iv_website_link = Utils.castView(view, R.id.iv_website_link, "field 'iv_website_link'", ImageView.class);
    ivWebsiteLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSiteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileBioFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_user_name = null;
    target.tv_dob = null;
    target.tv_user_email = null;
    target.tv_user_bio = null;
    target.ll_dob_email = null;
    target.tv_profile_link = null;
    target.tv_website_link = null;
    target.ll_website_link = null;
    target.iv_instagram_link = null;
    target.iv_youtube_link = null;
    target.iv_website_link = null;

    // Listeners are removed through the views kept here, so none of the views holds on to the
    // fragment through its click listener.
    tvWebsiteLinkView.setOnClickListener(null);
    tvWebsiteLinkView = null;
    ivInstagramLinkView.setOnClickListener(null);
    ivInstagramLinkView = null;
    ivYoutubeLinkView.setOnClickListener(null);
    ivYoutubeLinkView = null;
    ivWebsiteLinkView.setOnClickListener(null);
    ivWebsiteLinkView = null;
  }
}
