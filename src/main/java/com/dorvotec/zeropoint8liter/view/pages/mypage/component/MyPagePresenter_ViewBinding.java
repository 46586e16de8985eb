/*
 * Connects a MyPagePresenter to its inflated layout. The constructor looks up each required view
 * in source, stores it in the presenter's fields, and wires click listeners that call the
 * presenter's click methods. The views that carry listeners are also kept here, because unbind
 * must detach those listeners later. unbind is a one-shot teardown: it clears the presenter's
 * fields and the listeners, and a second call throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MyPagePresenter_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private MyPagePresenter target;

  private View profileImageView;

  private View editProfileView;

  private View followView;

  private View followingView;

  private View followerView;

  public MyPagePresenter_ViewBinding(final MyPagePresenter target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from source. The description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.ib_profile_image, "field 'ibProfileImage' and method 'clickProfileImage'");
    target.ibProfileImage = Utils.castView(view, R.id.ib_profile_image, "field 'ibProfileImage'", ImageView.class);
    profileImageView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not fire the presenter method twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickProfileImage();
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "field 'tvEditProfile' and method 'clickEditProfile'");
    target.tvEditProfile = Utils.castView(view, R.id.tv_edit_profile, "field 'tvEditProfile'", TextView.class);
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickEditProfile();
      }
    });
    target.tvFollowingCount = Utils.findRequiredViewAsType(source, R.id.tv_following_count, "field 'tvFollowingCount'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'tvFollowerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_follow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickFollow();
      }
    });
    // The two row containers get only listeners and no presenter field, so they are kept here just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_following, "method 'clickFollowing'");
    followingView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickFollowing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follower, "method 'clickFollower'");
    followerView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickFollower();
      }
    });
  }

  @Override
  public void unbind()
  {
    // Reading target into a local before nulling the field lets the rest of the method still reach
    // the presenter.
    MyPagePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibProfileImage = null;
    target.tvNickname = null;
    target.tvDescription = null;
    target.tvEditProfile = null;
    target.tvFollowingCount = null;
    target.tvFollowerCount = null;
    target.tbFollow = null;

    // Removing the listeners stops a click on a still-attached view from reaching a presenter
    // whose view fields are now null.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    followView.setOnClickListener(null);
    followView = null;
    followingView.setOnClickListener(null);
    followingView = null;
    followerView.setOnClickListener(null);
    followerView = null;
  }
}
