/*
 * Presenter for the list of followed users. On screen creation it shows the footer and requests
 * the first page. Each later page is requested by the adapter, passing the last user shown.
 * Responses reach the adapter only if the screen and its adapter still exist, and follow toggles
 * are sent without a callback.
 */
package ixtanix.me.ui.profile.myfollowing;

import android.content.Context;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;

import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;

public class PresenterMyFollowing extends BaseContentPresenter<LayoutMyFollowing> {

  @Override
  protected LayoutMyFollowing createScreen(Context context) {
    return new LayoutMyFollowing(this);
  }

  @Override
  protected int getTitleRes() {
    return R.string.friends;
  }

  @Override
  protected void onScreenCreated(LayoutMyFollowing layout) {
    // The footer is shown first so the list displays loading while the first page is fetched.
    // setResponse removes it when the page arrives.
    layout.getAdapter().showFooter();
    loadMore(null);
  }

  public void followUser(String userId, boolean value) {
    // Requests are sent only while the presenter is attached. Otherwise the toggle changes the
    // adapter's user object and row label alone.
    if (isAttached()) {
      getUserApi().noCallback().followUser(userId, value);
    }
  }

  public void loadMore(User value) {
    if (isAttached()) {
      // A null user means the first page and sends 0. Otherwise the user's updatedAt is the cursor
      // for the next page.
      long updatedAt = value == null ? 0 : value.getUpdatedAt();
      getUserApi().acquire(this).onResult(new RequestListener<UsersListResponse>() {
        @Override public void onSuccess(UsersListResponse response) {
          // The screen or its adapter can be gone by the time the response arrives, and then the
          // page is dropped.
          if (getScreen() != null && getScreen().getAdapter() != null) {
            getScreen().getAdapter().setResponse(response);
          }
        }
      }).requestUsers(getSessionContext().getUserId(), UsersRequestType.friends, updatedAt);
    }
  }

  @Override protected void onPause() {
    getUserApi().release();
    super.onPause();
  }

  @Override protected Screens getScreenForAnalytic() {
    return Screens.User_list_my_following;
  }
}
