/*
 * View side of the Facebook friends screen. It holds the friend list, a loading spinner, a
 * no-friends message, a link-Facebook panel, an invite button and a progress overlay, and it
 * forwards button taps to PresenterFBFriends. The presenter drives it through setAdapter,
 * showLoading and hideLoading, showNoFriendsMessage, onLinkFBFailed and the show/hide pair for the
 * overlay. Users not signed in through Facebook start on the link panel instead of the list.
 */
package ixtanix.me.ui.settings.fbfriends;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.view.common.HotFixRecyclerView;

public class LayoutFBFriends extends BaseScreen<PresenterFBFriends> {

    @InjectView(R.id.lv_friends)
    HotFixRecyclerView lv_friends;

    @InjectView(R.id.pb_friends)
    ProgressBar pb_friends;

    @InjectView(R.id.bt_invite_container)
    View bt_invite_container;

    @InjectView(R.id.bt_invite)
    View bt_invite;

    @InjectView(R.id.invite_button_text)
    TextView inviteButtonText;

    @InjectView(R.id.tv_no_friends)
    TextView tv_no_friends;

    @InjectView(R.id.ll_link_fb)
    LinearLayout ll_link_fb;

    @InjectView(R.id.btn_sign_in_facebook)
    TextView btn_sign_in_facebook;

    @InjectView(R.id.fl_progress)
    FrameLayout fl_progress;

    public LayoutFBFriends(PresenterFBFriends presenter) {
        super(presenter);
        // Injected fields are used right after super(), so they must already be bound when the
        // base constructor returns.
        lv_friends.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_no_friends.setTypeface(ResourcesProvider.getTipsTypeface());
        // Without a Facebook login, the list and spinner are hidden and the link panel shown. A
        // later showLoading hides that panel again.
        if (!presenter.getSessionContext().getPreferences().isFacebookLogin()) {
            Views.gone(lv_friends);
            Views.gone(pb_friends);
            Views.show(ll_link_fb);
        }
        Utils.toUpperCase(btn_sign_in_facebook);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fb_friends;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // The invite label is upper-cased once the layout view is created, separately from the
        // sign-in button handled in the constructor.
        Utils.toUpperCase(inviteButtonText);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        lv_friends.setAdapter(adapter);
    }

    public void showLoading() {
        // The exchange runs only when the spinner is not already visible, but the link panel is
        // hidden on every call.
        if (pb_friends.getVisibility() != View.VISIBLE) {
            AnimationUtils.animateVisibilityExchange(
                    pb_friends,
                    lv_friends
            );
        }
        Views.gone(ll_link_fb);
    }

    public void hideLoading() {
        // Mirrors showLoading: the swap back runs only while the spinner is visible, but the
        // invite button is shown on every call.
        if (pb_friends.getVisibility() == View.VISIBLE) {
            AnimationUtils.animateVisibilityExchange(
                    lv_friends,
                    pb_friends
            );
        }
        Views.show(bt_invite);
    }

    @OnClick(R.id.bt_invite)
    public void onInviteClick() {
        getPresenter().invite();
    }

    @OnClick(R.id.btn_sign_in_facebook)
    public void onLinkFb() {
        getPresenter().linkFaceBook();
    }

    public void onLinkFBFailed() {
        // Exchanges the link panel and the spinner, then hides the progress overlay so a failed
        // link does not leave it showing.
        AnimationUtils.animateVisibilityExchange(
                ll_link_fb,
                pb_friends
        );
        hideFBProgress();
    }

    public void showNoFriendsMessage() {
        // Exchanges the list and the no-friends message without checking their current visibility
        // first.
        AnimationUtils.animateVisibilityExchange(
                tv_no_friends,
                lv_friends
        );
    }

    public void hideFBProgress() {
        // Hides the overlay that showFBProgress shows; onLinkFBFailed also calls this.
        Views.gone(fl_progress);
    }

    public void showFBProgress() {
        Views.show(fl_progress);
    }
}
