/*
 * Builds a user profile screen with a collapsing header above a two-page pager, garments on page 0
 * and looks on page 1, and forwards taps and data to its PresenterProfile. The constructor
 * configures the pager, tabs and both lists, then init installs one HidingScrollListener that
 * moves the header and drives the floating button animator as the active list scrolls. Only the
 * visible list carries that listener; on a page change the other list is aligned to the header's
 * collapse and its saved offset is swapped in. Presenter calls fill in counts, avatar, looks and
 * garments, and show an empty-list tip on other users' profiles.
 */
package ixtanix.me.ui.profile.main;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;
import com.squareup.picasso.Callback;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.model.rest.response.SharedGarmentsResponse;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.profile.look.LayoutEditLook;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;
import ixtanix.me.view.PagerSlidingTabStrip;
import ixtanix.me.view.animator.FBAnimator;
import ixtanix.me.view.layout.DetachableFrameLayout;

public class LayoutUserProfile extends BaseScreen<PresenterProfile> {

    private static final boolean LOG = false;
    /**
     * Pager indices: the adapter puts garments at 0 and looks at 1, and every page check compares
     * against these two.
     */
    private static final int LOOKS = 1;
    private static final int GARMENTS = 0;
    final boolean isCurrentUser;
    /**
     * Full scroll range of the header: photo height plus likes container height, used as
     * maxHeaderScroll.
     */
    final int mHeaderHeight;
    final int mTabsHeight;
    @InjectView(R.id.shadow)
    View shadow;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager_profile)
    ViewPager pager;
    @InjectView(R.id.pb_avatar)
    ProgressBar avatarProgressBar;
    @InjectView(R.id.progress)
    ProgressBar progressBar;
    @InjectView(R.id.header)
    RelativeLayout header;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rl_user_info;
    @InjectView(R.id.rl_container)
    View rl_container;
    @InjectView(R.id.rl_no_items_tip)
    View rl_no_items_tip;
    @InjectView(R.id.tv_no_items_tip)
    TextView tv_items_tip;
    @InjectView(R.id.iv_user_avatar)
    ImageView avatar;
    @InjectView(R.id.tv_user_name)
    TextView userName;
    @InjectView(R.id.tv_followers)
    TextView tv_followers;
    @InjectView(R.id.ll_followers)
    View ll_followers;
    @InjectView(R.id.tv_followers_title)
    TextView tv_followers_title;
    @InjectView(R.id.ll_following)
    View ll_following;
    @InjectView(R.id.ll_likes)
    View ll_likes;
    @InjectView(R.id.tv_following)
    TextView tv_friends;
    @InjectView(R.id.tv_action)
    TextView tv_action;
    @InjectView(R.id.tv_likes)
    TextView tv_likes;
    @InjectView(R.id.container_fb)
    View fbContainer;
    private final FBAnimator fbAnimator;
    private final ExpandableSectionsRecyclerView garments;
    /**
     * Local follower count shown in tv_followers; setUpFollow adjusts it by one on each follow
     * toggle.
     */
    int followers;
    /**
     * Tracks which page is showing, so updateLooks only resets the header when the looks page is
     * visible.
     */
    boolean isLookTabCurrent;
    private HidingScrollListener mHidingOnScrollListener;
    /**
     * Saved header collapse for each page, restored into the scroll listener when that page is
     * selected.
     */
    private int garmentsOffset;
    private int looksOffset;
    /**
     * Set once calculateScroll has aligned the pages for the current drag; onMoved and
     * onPageSelected clear it so the next drag aligns again.
     */
    private boolean scrollCalculated;
    private LooksGridView looksGrid;
    String avatarUrl;
    int maxHeaderScroll;

    /**
     * The body reads injected views such as tv_action, pager and tabs, so they must be bound
     * before it runs. The order matters: the animator and the lists exist before init uses them,
     * and the starting page is chosen last.
     */
    public LayoutUserProfile(PresenterProfile presenter, boolean isCurrentUser, boolean isLookTabCurrent) {
        super(presenter);
        fbAnimator = new FBAnimator(presenter.getActivity(), this, isCurrentUser);
        this.isCurrentUser = isCurrentUser;
        this.isLookTabCurrent = isLookTabCurrent;
        final Resources resources = getResources();
        int tabsIndicatorHeight = resources.getDimensionPixelSize(R.dimen.tabs_indicator_height);

        // Only another user's profile shows the follow button.
        if (isCurrentUser) {
            Views.gone(tv_action);
        } else {
            Views.show(tv_action);
        }

        mHeaderHeight = resources.getDimensionPixelSize(R.dimen.profile_photo_height)
                + resources.getDimensionPixelSize(R.dimen.likes_container_size);
        mTabsHeight = resources.getDimensionPixelSize(R.dimen.profile_tabs_height);


        pager.setAdapter(new MyPagerAdapter());
        tabs.setShouldExpand(true);
        tabs.setIndicatorColor(resources.getColor(R.color.tabs_indicator_color));
        tabs.setIndicatorHeight(tabsIndicatorHeight);
        tabs.setViewPager(pager);
        tabs.setTextSize(resources.getDimensionPixelSize(R.dimen.text_size_14));
        tabs.setDividerPadding(0);
        tabs.setDividerColor(Color.TRANSPARENT);
        // Tapping a tab halts any fling in both lists, so the header does not keep moving from the
        // page being left. The lists are created below, but the listener only reads them when a
        // tab is clicked.
        tabs.setOnTabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                garments.stopScroll();
                looksGrid.stopScroll();
            }
        });
        // Below Lollipop the bundled Roboto Medium typeface is applied to the tabs and the action
        // button. On newer versions only the tabs get a typeface, created from the family name in
        // resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Typeface robotoMedium = ResourcesProvider.getRobotoMediumTypeface();
            tabs.setTypeface(robotoMedium, Typeface.NORMAL);
            tv_action.setTypeface(robotoMedium);
        } else {
            tabs.setTypeface(Typeface.create(getResources().getString(R.string.roboto_medium), Typeface.NORMAL), Typeface.NORMAL);
        }
        looksGrid = new LooksGridView(this);
        garments = new ExpandableSectionsRecyclerView(this);

        init();
        // Passing false jumps straight to the page without animation.
        pager.setCurrentItem((isLookTabCurrent ? LOOKS : GARMENTS), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_profile;
    }

    /**
     * The root view is cast to DetachableFrameLayout, so the layout's root has to be that type.
     */
    @Override
    protected void onViewCreated(final View view) {
        super.onViewCreated(view);
        Utils.capitalize(tv_followers_title);

        ((DetachableFrameLayout) view).setOnDetachListener(new DetachableFrameLayout.OnDetachListener() {
            @Override
            public void onAttach() {
                // On reattach, the own profile's floating button is placed against the activity's
                // snack bar if one exists; otherwise its offset is reset to 0.
                if (isCurrentUser) {
                    View snackBar = ((Activity) view.getContext()).findViewById(R.id.tv_alert);
                    if (snackBar != null) {
                        onSnackBarPositionChanged(snackBar.getTranslationY(), snackBar.getHeight());
                    } else {
                        fbContainer.setTranslationY(0);
                    }
                }
            }

            @Override
            public void onDetach() {

            }
        });
    }

    public void setFollowing() {
        if (!isCurrentUser) {
            if (getPresenter().isFollowing()) {
                tv_action.setText(R.string.unfollow_button);
                tv_action.setSelected(true);
            } else {
                tv_action.setText(R.string.follow_button);
                tv_action.setSelected(false);
            }
        }
    }

    /**
     * Called once from the constructor, after both lists exist and mHeaderHeight is set.
     */
    private void init() {

        maxHeaderScroll = mHeaderHeight;

        fbAnimator.init(isLookTabCurrent);

        mHidingOnScrollListener = new HidingScrollListener(maxHeaderScroll) {
            @Override
            public void onMoved(int distance) {
                // Parallax: the header moves at 1/2.5 of the scroll while the user info and shadow
                // move at full speed. For example, distance 100 gives the header -40 and the info
                // -100.
                header.setTranslationY(-distance / 2.5f);
                rl_user_info.setTranslationY(-distance);
                shadow.setTranslationY(-distance);
                scrollCalculated = false;
            }

            @Override
            public void onShow() {
                fbAnimator.animateExpand();

            }

            @Override
            public void onHide() {
                fbAnimator.animateCollapse();
            }
        };
        // Both lists reserve the same top space: header range plus the grid's top margin plus the
        // tab strip. This lets either list's first item start below the expanded header.
        looksGrid.headerHeight = maxHeaderScroll + looksGrid.topMargin + mTabsHeight;
        garments.headerHeight = looksGrid.headerHeight;

        // Only the visible list gets the shared listener; two lists feeding it at once would both
        // move the header.
        if (isLookTabCurrent) {
            looksGrid.setOnScrollListener(mHidingOnScrollListener);
        } else {
            garments.setOnScrollListener(mHidingOnScrollListener);
        }
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // On each selection the empty tip is rechecked and the scroll alignment is cleared
                // for the next drag. The shared listener then moves to the new page's list with
                // that page's saved offset and distance to button, and is removed from the other
                // list.
                if (isCurrentUser) {
                    fbAnimator.animatePlus();
                }
                checkForShowNoItemsTip(position);
                scrollCalculated = false;
                if (position == GARMENTS) {
                    fbAnimator.onTabChanged(false);
                    Analytics.logEvent(isCurrentUser ? Event.PRIVATE_WARDROBE_TAB_PRESSED : Event.PUBLIC_WARDROBE_TAB_PRESSED,
                            "Object type", "Garment");
                    isLookTabCurrent = false;
                    mHidingOnScrollListener.setOffset(garmentsOffset);
                    garments.setOnScrollListener(mHidingOnScrollListener);
                    mHidingOnScrollListener.setDistanceToButton(garments.getDistanceToButton());
                    looksGrid.setOnScrollListener(null);
                } else {
                    fbAnimator.onTabChanged(true);
                    Analytics.logEvent(isCurrentUser ? Event.PRIVATE_WARDROBE_TAB_PRESSED : Event.PUBLIC_WARDROBE_TAB_PRESSED,
                            "Object type", "Look");
                    isLookTabCurrent = true;
                    mHidingOnScrollListener.setOffset(looksOffset);
                    looksGrid.setOnScrollListener(mHidingOnScrollListener);
                    mHidingOnScrollListener.setDistanceToButton(looksGrid.getDistanceToButton());
                    garments.setOnScrollListener(null);
                }
            }

            // Alignment runs once per gesture, guarded by scrollCalculated. When dragging starts,
            // the current item is the page being left. When the pager settles without a prior
            // drag, the opposite of the current item is passed, treating the current item as the
            // destination.
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !scrollCalculated) {
                    int currentItem = pager.getCurrentItem();
                    calculateScroll(currentItem);
                }
                if (state == ViewPager.SCROLL_STATE_SETTLING && !scrollCalculated) {
                    int currentItem = pager.getCurrentItem() == GARMENTS ? LOOKS : GARMENTS;
                    calculateScroll(currentItem);
                }
            }
        });
    }

    /**
     * Only other users' profiles show the tip. A view left INVISIBLE is made VISIBLE at its
     * current alpha, and any running fade is cancelled. The tip then fades to 1 if the selected
     * page's list is empty, or to 0 if it has items, skipping the fade when alpha is already
     * there.
     */
    private void checkForShowNoItemsTip(int position) {
        if (!isCurrentUser) {
            if (rl_no_items_tip.getVisibility() == View.INVISIBLE) {
                rl_no_items_tip.setVisibility(View.VISIBLE);
            }
            rl_no_items_tip.animate().cancel();
            if (position == GARMENTS) {
                if (garments.getItemCount() == 0) {
                    tv_items_tip.setText(R.string.no_garments_of_user_message);
                    if (rl_no_items_tip.getAlpha() < 1) {
                        rl_no_items_tip.animate().alpha(1).start();
                    }
                } else {
                    if (rl_no_items_tip.getAlpha() > 0) {
                        rl_no_items_tip.animate().alpha(0).start();
                    }
                }
            } else {
                if (looksGrid.getItemCount() == 0) {
                    tv_items_tip.setText(R.string.no_looks_of_user_message);
                    if (rl_no_items_tip.getAlpha() < 1) {
                        rl_no_items_tip.animate().alpha(1).start();
                    }
                } else {
                    if (rl_no_items_tip.getAlpha() > 0) {
                        rl_no_items_tip.animate().alpha(0).start();
                    }
                }
            }
        }


    }

    /**
     * Saves the header collapse for the page being left and aligns the other page to it. For
     * example, with maxHeaderScroll 300 and total 120 while leaving looks, the garments list goes
     * to item 0 at offset -120 and garmentsOffset becomes 120. If both the total and the other
     * page's offset are at least 300, that page keeps its position so the header stays collapsed.
     * A total of 500 with garmentsOffset 100 is clamped to 300.
     */
    private void calculateScroll(int currentItem) {
        int totalOffset = mHidingOnScrollListener.getTotalOffset();

        if (currentItem == LOOKS) {
            looksOffset = mHidingOnScrollListener.getTotalOffset();
            if (garmentsOffset >= maxHeaderScroll && totalOffset >= maxHeaderScroll) {
                // leave position
            } else {
                // scroll to top item
                if (totalOffset > maxHeaderScroll) {
                    totalOffset = maxHeaderScroll;
                }
                garments.getLayoutManager().scrollToPositionWithOffset(0, -totalOffset);
                garmentsOffset = totalOffset;
            }
        } else {
            garmentsOffset = mHidingOnScrollListener.getTotalOffset();
            if (looksOffset >= maxHeaderScroll && totalOffset >= maxHeaderScroll) {
                // leave position of looksGrid
            } else {
                // scroll to top item of looksGrid
                if (totalOffset > maxHeaderScroll) {
                    totalOffset = maxHeaderScroll;
                }
                looksGrid.scrollToTop(-totalOffset);
                looksOffset = totalOffset;
            }
        }
        scrollCalculated = true;
    }

    /**
     * Swaps the spinner and the whole content container; hideLoading reverses it.
     */
    public void showLoading() {
        Views.show(progressBar);
        Views.gone(rl_container);
    }

    public void hideLoading() {
        Views.gone(progressBar);
        Views.show(rl_container);
    }

    /**
     * isAvatarLoading is read from the avatar spinner's visibility, so these two calls keep that
     * state.
     */
    public void showAvatarLoading() {
        AnimationUtils.animateVisibilityExchange(avatarProgressBar, avatar);
    }

    public void hideAvatarLoading() {
        AnimationUtils.animateVisibilityExchange(avatar, avatarProgressBar);
    }

    public boolean isAvatarLoading() {
        return avatarProgressBar.getVisibility() == View.VISIBLE;
    }

    public void setUpUser(String login) {
        userName.setText(login);
    }

    /**
     * The load is posted to the view's queue, so it runs after the current pass and then reads the
     * avatar's layout size for the resize. When the load succeeds while the screen is still
     * attached, the avatar spinner is swapped out. A failed load leaves the placeholder in place.
     */
    public void setUserAvatar(final Gender gender, final String avatarUrl) {
        this.avatarUrl = avatarUrl;
        getView().post(new Runnable() {
            @Override
            public void run() {
                getPresenter().getPicassoHelper()
                        .picassoLoad(avatarUrl)
                        .placeholder(ResourcesProvider.getProfileAvatarIcon(gender))
                        .transform(PicassoRoundedTransformation.DEFAULT)
                        .resize(avatar.getLayoutParams().width, avatar.getLayoutParams().height)
                        .into(avatar, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (getView().getParent() != null) {
                                    if (isAvatarLoading()) {
                                        hideAvatarLoading();
                                    }

                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });

    }

    /**
     * A count of 0 makes its row unclickable, so an empty list cannot be opened.
     */
    public void setUpUserInfo(int followers, int friends, int likes) {
        this.followers = followers;
        tv_followers.setText(String.valueOf(followers));
        ll_followers.setClickable(followers != 0);
        tv_friends.setText(String.valueOf(friends));
        ll_following.setClickable(friends != 0);
        tv_likes.setText(String.valueOf(likes));
        ll_likes.setClickable(likes != 0);

    }

    /**
     * The tip fades in here only when the looks page is showing, the list is empty and the profile
     * is not the user's own. A later page change rechecks the tip through checkForShowNoItemsTip.
     */
    public void setLooks(List<Look> looks) {
        if (pager.getCurrentItem() == LOOKS && looks.size() == 0 && !isCurrentUser) {
            tv_items_tip.setText(R.string.no_looks_of_user_message);
            Utils.fadeInView(rl_no_items_tip);
        }
        looksGrid.setLooks(looks);
    }

    public void setGarments(SectionsModel sectionsModel) {
        if (pager.getCurrentItem() == GARMENTS && sectionsModel.getItems().size() == 0 && !isCurrentUser) {
            tv_items_tip.setText(R.string.no_garments_of_user_message);
            Utils.fadeInView(rl_no_items_tip);
        }
        garments.init(sectionsModel, 3);
    }

    public void setGarments(SharedGarmentsResponse response) {
        if (pager.getCurrentItem() == GARMENTS && response.isEmpty() && !isCurrentUser) {
            tv_items_tip.setText(R.string.no_garments_of_user_message);
            Utils.fadeInView(rl_no_items_tip);
        }
        garments.init(response.getGarments(), 3);
    }

    @OnClick(R.id.ll_followers)
    public void onFollowersClick() {
        logOpenUserList("Followers", tv_followers.getText());
        getPresenter().onFollowersClick();
    }

    @OnClick(R.id.ll_following)
    public void onFriendsClick() {
        logOpenUserList("Following", tv_friends.getText());
        getPresenter().onFriendsClick();
    }

    @OnClick(R.id.ll_likes)
    public void onLikesClick() {
        logOpenUserList("Likes", tv_likes.getText());
        getPresenter().onLikesClick();
    }

    /**
     * An empty count text logs nothing; the list still opens.
     */
    private void logOpenUserList(String type, CharSequence count) {
        if (!TextUtils.isEmpty(count)) {
            Analytics.logEvent(isCurrentUser ? Event.PRIVATE_WARDROBE_OPEN_LIST : Event.PUBLIC_WARDROBE_OPEN_LIST,
                    "Type", type, "Count", count.toString());
        }
    }

    /**
     * The presenter toggles the follow state first, so setUpFollow and the logged value read the
     * state after the tap.
     */
    @OnClick(R.id.tv_action)
    public void onActionButtonClick() {
        getPresenter().onFollowClick();
        if (!isCurrentUser) {
            setUpFollow();
            Analytics.logEvent(Event.PUBLIC_WARDROBE_FOLLOW, "Follow", String.valueOf(getPresenter().isFollowing()));
        }
    }

    @OnClick(R.id.iv_user_avatar)
    public void onAvatarClick() {
        Analytics.logEvent(Event.PRIVATE_WARDROBE_CHANGE_AVATAR);
        getPresenter().onAvatarClicked();
    }


    /**
     * Moves the local follower count one step with the new state. For example, 10 followers
     * becomes 11 on follow and goes back to 10 on unfollow. Clickability follows the new count.
     */
    public void setUpFollow() {
        if (getPresenter().isFollowing()) {
            tv_action.setText(R.string.unfollow_button);
            tv_action.setSelected(true);
            tv_followers.setText(String.valueOf(++followers));
            ll_followers.setClickable(followers != 0);
        } else {
            tv_action.setText(R.string.follow_button);
            tv_action.setSelected(false);
            tv_followers.setText(String.valueOf(--followers));
            ll_followers.setClickable(followers != 0);
        }
    }

    public View getPager() {
        return pager;
    }

    public void onAddItemClicked() {
        getPresenter().onAddItemClicked();
    }

    public void setNewLookDrawingCache(Bitmap drawingCache){
        Log.v("XXX", "setNewLookDrawingCache in layout");
        looksGrid.setNewLookDrawingCache(drawingCache);
    }
    public void setAVA(Bitmap pageBmp){
        avatar.setImageBitmap(pageBmp);
    }
    /**
     * Serves the two list views built in the constructor as the two pages rather than inflating
     * new ones. Position 0 is garments; any other position is looks.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getResources().getString(R.string.garments_button);
                default:
                    return getResources().getString(R.string.looks_button);
            }
        }

        @Override public int getCount() {
            return 2;
        }

        /**
         * Each page object is the view itself, so identity comparison is enough.
         */
        @Override public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override public Object instantiateItem(ViewGroup collection, int position) {
            View v;
            if (position == 0) {
                v = garments;
            } else {
                v = looksGrid;
            }
            collection.addView(v, 0);
            return v;
        }

        @Override public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }
    }

    /**
     * Expands the header and clears the listener offsets, then replaces the garments. If the
     * section has a known scroll delta (not -1), that delta is fed to the listener so the header
     * collapses to match. The list then jumps to the section.
     */
    public void updateGarments(SectionsModel sectionsModel, int sectionId) {

        header.setTranslationY(0);
        rl_user_info.setTranslationY(0);
        shadow.setTranslationY(0);
        mHidingOnScrollListener.setOffset(0);
        mHidingOnScrollListener.setToolbarOffset(0);

        garments.updateGarments(sectionsModel, sectionId);
        int scrollOffset = garments.getScrollDeltaForSection(sectionId);
        if (scrollOffset != -1) {
            mHidingOnScrollListener.onScrolled(null, 0, scrollOffset);
        }
        garments.scrollToSection(sectionId);
    }

    public void updateGarments() {
        if (garments.getAdapter() != null) {
            garments.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The header and list are reset only when the looks page is visible; otherwise the data is
     * swapped without moving the header.
     */
    public void updateLooks(List<Look> looks) {
        if (isLookTabCurrent) {
            header.setTranslationY(0);
            rl_user_info.setTranslationY(0);
            shadow.setTranslationY(0);
            mHidingOnScrollListener.setOffset(0);
            mHidingOnScrollListener.setToolbarOffset(0);
            looksGrid.getLayoutManager().scrollToPosition(0);
        }
        looksGrid.updateLooks(looks);
    }

    public void updateLooks() {
        if (looksGrid.getAdapter() != null) {
            looksGrid.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Lifts the floating button by how much of the snack bar shows, never pushing it down. For
     * example, with height 100, translation 0 gives -100 and translation 100 gives 0.
     */
    public void onSnackBarPositionChanged(float translation, int height) {
        Logger.debug("onSnackBarPositionChanged, " + height + ", " + translation);
        float translationY = Math.min(0, translation - height);
        fbContainer.setTranslationY(translationY);
    }


    /**
     * Leaving for the look editor plays the floating button's own transition instead of the
     * default exit.
     */
    @Override
    protected void animateExit(AbstractScreen nextScreen, boolean isForward, ActionEndListener listener) {
        if (nextScreen instanceof LayoutEditLook) {
            fbAnimator.fbTransitionToAddLook(listener);
        } else {
            super.animateExit(nextScreen, isForward, listener);
        }
    }


    @Override
    protected void animateEnter(AbstractScreen previousScreen, boolean isForward, final ActionEndListener listener) {
        // Returning from the look editor skips the default enter animation and ends after a 300 ms
        // delay.
        if (previousScreen instanceof LayoutEditLook) {
            Views.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onActionEnd();
                }
            }, 300);
        } else {
            super.animateEnter(previousScreen, isForward, listener);
        }
    }

}
