/*
 * Screen for the list of users one follows. After the view is inflated from its layout, it builds
 * the adapter around the presenter and wires it into a vertical recycler view with the default
 * item animator.
 */
package ixtanix.me.ui.profile.myfollowing;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;

public class LayoutMyFollowing extends BaseScreen<PresenterMyFollowing> {
  @InjectView(R.id.my_following_recycle_view) RecyclerView recyclerView;
  /**
   * Null until onViewCreated runs, which is why the presenter checks getAdapter for null before
   * handing it responses.
   */
  MyFollowingAdapter adapter;

  public LayoutMyFollowing(PresenterMyFollowing presenter) {
    super(presenter);
  }

  public MyFollowingAdapter getAdapter() {
    return adapter;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_my_following;
  }

  @Override
  protected void onViewCreated(View view) {
    super.onViewCreated(view);
    // A new adapter is built for each created view, so a recreated view starts with an empty list.
    adapter = new MyFollowingAdapter(getPresenter());
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());

  }
}
