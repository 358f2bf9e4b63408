/*
 * Connects OtherProfileBioFragment's annotated fields and click handlers to the views of an
 * inflated layout, and undoes that connection on request. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it. For the four clickable views it also
 * installs a debouncing listener that calls the matching fragment method, and keeps those views so
 * unbind can detach their listeners. unbind clears the target and every field, and may run only
 * once.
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

public class OtherProfileBioFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private OtherProfileBioFragment target;

  /**
   * Kept only so unbind can remove the listener set on each of these views.
   */
  private View instagramLinkClickView;
  private View youtubeLinkClickView;
  private View tvWebsiteLinkClickView;
  private View ivWebsiteLinkClickView;

  public OtherProfileBioFragment_ViewBinding(final OtherProfileBioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the description string names the field in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_dob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tv_dob'", TextView.class);
    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_user_email'", TextView.class);
    target.tv_user_bio = Utils.findRequiredViewAsType(source, R.id.tv_user_bio, "field 'tv_user_bio'", TextView.class);
    target.ll_dob_email = Utils.findRequiredViewAsType(source, R.id.ll_line2, "field 'll_dob_email'", LinearLayout.class);
    target.tv_profile_link = Utils.findRequiredViewAsType(source, R.id.tv_profile_link, "field 'tv_profile_link'", TextView.class);
    // For clickable views, the view is looked up once and then both cast for the field and given a
    // listener, so a single lookup serves both.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_instagram_link, "field 'iv_instagram_link' and method 'onInstaClick'");
    target.iv_instagram_link = Utils.castView(view, R.id.iv_instagram_link, "field 'iv_instagram_link'", ImageView.class);
    instagramLinkClickView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap does
    // not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youtube_link, "field 'iv_youtube_link' and method 'onYoutubeClick'");
    target.iv_youtube_link = Utils.castView(view, R.id.iv_youtube_link, "field 'iv_youtube_link'", ImageView.class);
    youtubeLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    // The website text and the website icon each get their own listener; they call different
    // fragment methods that lead to the same browser action.
    view = Utils.findRequiredView(source, R.id.tv_website_link, "field 'tv_website_link' and method 'onTvWebSiteClick'");
    target.tv_website_link = Utils.castView(view, R.id.tv_website_link, "field 'tv_website_link'", TextView.class);
    tvWebsiteLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWebSiteClick();
      }
    });
    target.ll_website_link = Utils.findRequiredViewAsType(source, R.id.ll_website_link, "field 'll_website_link'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_website_link, "field 'iv_website_link' and method 'onWebSiteClick'");
    target.iv_website_link = Utils.castView(view, R.id.iv_website_link, "field 'iv_website_link'", ImageView.class);
    ivWebsiteLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSiteClick();
      }
    });
  }

  @Override
  public void unbind() {
    OtherProfileBioFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment itself lives on.
    target.tv_name = null;
    target.tv_user_name = null;
    target.tv_dob = null;
    target.tv_user_email = null;
    target.tv_user_bio = null;
    target.ll_dob_email = null;
    target.tv_profile_link = null;
    target.iv_instagram_link = null;
    target.iv_youtube_link = null;
    target.tv_website_link = null;
    target.ll_website_link = null;
    target.iv_website_link = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that reference the target fragment.
    instagramLinkClickView.setOnClickListener(null);
    instagramLinkClickView = null;
    youtubeLinkClickView.setOnClickListener(null);
    youtubeLinkClickView = null;
    tvWebsiteLinkClickView.setOnClickListener(null);
    tvWebsiteLinkClickView = null;
    ivWebsiteLinkClickView.setOnClickListener(null);
    ivWebsiteLinkClickView = null;
  }
}
