/*
 * Paged list of followed users with a trailing loading footer. Each row shows an avatar, a name
 * and a follow toggle. A tap on a row posts a UserClickEvent, while a tap on the toggle flips the
 * user's follow flag and asks the presenter to send it. Binding the last row while more pages may
 * exist shows the footer and asks the presenter for the page after the last user. setResponse then
 * removes the footer and appends the new page, and no new page is requested while the footer is
 * showing.
 */
package ixtanix.me.ui.profile.myfollowing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;

import java.util.ArrayList;
import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.core.constants.Limits;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class MyFollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Layout ids double as view types, so onCreateViewHolder can inflate viewType directly.
   */
  public static final int LIST_ITEM_LAYOUT_ID = R.layout.my_following_list_item;
  public static final int FOOTER_LAYOUT_ID = R.layout.timeline_footer;

  private List<User> data = new ArrayList<>();
  private LayoutInflater inflater;
  private boolean isFooterShown;
  private boolean isCanLoadMore = true;
  private final PresenterMyFollowing presenter;

  public MyFollowingAdapter(PresenterMyFollowing presenterMyFollowing) {
    presenter = presenterMyFollowing;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    // The inflater is created here, so onCreateViewHolder relies on the adapter having been
    // attached first.
    inflater = LayoutInflater.from(recyclerView.getContext());
    super.onAttachedToRecyclerView(recyclerView);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(viewType, parent, false);

    final RecyclerView.ViewHolder holder;
    if (viewType == FOOTER_LAYOUT_ID) {
      holder = new FooterHolder(view);
      Views.show(view);
    } else {
      holder = new Holder(view);
      final RecyclerView.ViewHolder itemHolder = holder;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The position is read at click time rather than bind time, so the row's current user is
          // found even after rows were inserted.
          User user = data.get(itemHolder.getAdapterPosition());
          App.getBus().post(new UserClickEvent(user));
        }
      });
      view.findViewById(R.id.tv_follow).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          User user = data.get(itemHolder.getAdapterPosition());
          // The flag is changed on the shared User object before the request, so the row keeps the
          // new state when it is rebound.
          user.isFollowing = !user.isFollowing();
          presenter.followUser(user.getId(), user.isFollowing());
          ((Holder) itemHolder).follow(user.isFollowing);
        }
      });
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof Holder) {
      ((Holder) holder).applyData(data.get(position));
      // Paging starts when the last user row, not the footer, is bound and the previous page was
      // full.
      if (isCanLoadMore && position == data.size() - 1) {

        // The footer insert and the request run through Views.post instead of inside the bind
        // call. The isFooterShown check drops repeats while a page is still pending.
        Views.post(new Runnable() {
          @Override
          public void run() {
            if (isFooterShown) {
              return;
            }
            User lastUserItem = null;
            if (data.size() > 0) {
              // The last user's updatedAt becomes the paging cursor in loadMore. With no users,
              // null asks for the first page.
              lastUserItem = data.get(data.size() - 1);
            }
            showFooter();
            presenter.loadMore(lastUserItem);
          }
        });
      }
    }
  }

  @Override
  public int getItemCount() {
    return data.size() + getFooterCount();
  }

  private int getFooterCount() {
    return isFooterShown ? 1 : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // When shown, the footer sits at index data.size(), one past the last user.
    if (isFooterShown && position == data.size()) {
      return FOOTER_LAYOUT_ID;
    }
    return LIST_ITEM_LAYOUT_ID;
  }

  public void setResponse(UsersListResponse response) {
    hideFooter();
    // A page smaller than USERS_LIMIT is taken as the last one. If the limit were 20, a page of 7
    // items would stop further paging.
    isCanLoadMore = response.items.size() >= Limits.USERS_LIMIT;
    if (!response.empty()) {
      int lastIndex = 0;
      if (data.size() > 0) {
        lastIndex = data.size();
      }
      for (User item : response.items) {
        // Every user returned here is marked as followed, so each button starts with the unfollow
        // label.
        item.isFollowing = true;
      }

      data.addAll(response.items);
      // New rows are added after the old ones. With 20 users held and 10 received, positions 20 to
      // 29 are reported as inserted.
      notifyItemRangeInserted(lastIndex, response.items.size());

    }
  }

  void showFooter() {
    if (!isFooterShown) {
      isFooterShown = true;
      notifyItemInserted(data.size());
    }
  }

  void hideFooter() {
    if (isFooterShown) {
      isFooterShown = false;
      // isFooterShown is cleared first, so getItemCount now equals data.size(), which was the
      // footer's position.
      notifyItemRemoved(getItemCount());
    }
  }

  static class Holder extends RecyclerView.ViewHolder {
    @InjectView(R.id.iv_avatar) ImageView iv_avatar;
    @InjectView(R.id.tv_username) TextView tv_username;
    @InjectView(R.id.tv_follow) TextView tvFollow;


    public Holder(View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }

    void applyData(User user) {
      tv_username.setText(Utils.capitalize(user.getLogin()));

      PicassoHelper.getPicasso().load(user.getUrl())
          .transform(PicassoRoundedTransformation.DEFAULT)
          .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
          .placeholder(user.getGender() == Gender.m ? R.drawable.ico_man_profile2 : R.drawable.ico_wmn_profile2)
          .tag(ScreenContext.getContextTag(iv_avatar))
          .into(iv_avatar);

      follow(user.isFollowing());
    }

    public void follow(boolean follow) {
      // Followed users get the unfollow label in the selected state, and everyone else gets the
      // follow label.
      if (follow) {
        tvFollow.setText(R.string.unfollow_button);
        tvFollow.setSelected(true);
      } else {
        tvFollow.setText(R.string.follow_button);
        tvFollow.setSelected(false);
      }
    }
  }

  static class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View itemView) {
      super(itemView);
    }
  }
}
