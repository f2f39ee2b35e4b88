/*
 * Hosts content screens inside a left navigation drawer whose menu rows choose which presenter
 * group is shown. Creation runs in a fixed order. beforeCreateView injects dependencies.
 * setContentView binds the views, installs the drawer and pre-draw listeners and builds the
 * ToolbarHolder. afterCreateView inflates one row per MenuItem and builds the ViewAnimator over
 * those rows. Picking a row leads to onSwitch, which reveals the new content over a screenshot of
 * the old and calls show to replace the current group.
 */
package ixtanix.me.ui;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.presenters.ActionEndListener;
import com.ixtanix.me.presenters.PresentersGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import selvevik.uitoolkit.Alerts;
import selvevik.uitoolkit.Animations;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.core.impl.IxtanixSessionContext;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.model.common.UserInfo;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.dressme.DressMeGroup;
import ixtanix.me.ui.menu.interfaces.ScreenShotable;
import ixtanix.me.ui.menu.toolbar.ToolbarHolder;
import ixtanix.me.ui.menu.util.ViewAnimator;
import ixtanix.me.ui.profile.ProfileGroup;
import ixtanix.me.ui.settings.SettingsGroup;
import ixtanix.me.ui.timeline.TimelineGroup;
import ixtanix.me.view.layout.FixedDrawerLayout;

public abstract class BaseContentActivity extends BaseActivity implements ViewAnimator.ViewAnimatorListener {

    @InjectView(R.id.container_frame)
    CoordinatorLayout containerFrame;
    @InjectView(R.id.content_overlay)
    View overlay;
    /**
     * Set by the app injector in beforeCreateView; getSessionContext casts it.
     */
    @Inject @ProvidedContext SessionContext sessionContext;

    /**
     * Milliseconds, used for the reveal animation in onSwitch and for the delayed overlay relayout
     * in layoutFullscreenContent, so both take the same time.
     */
    public static final int SCREEN_ANIMATION_DURATION = 500;
    @InjectView(R.id.drawer_layout) FixedDrawerLayout drawerLayout;
    @InjectView(R.id.left_drawer) LinearLayout drawerList;
    @InjectView(R.id.presenters_container) ViewGroup presentersContainer;
    @InjectView(R.id.toolbar) Toolbar toolbar;


    private ToolbarHolder toolbarHolder;
    /**
     * Height of presentersContainer, measured at the first pre-draw. It stays zero until then, and
     * onSwitch uses it as the reveal's end value.
     */
    private int contentHeight;
    private ViewAnimator<MenuItem> viewAnimator;
    /**
     * One inflated row per MenuItem, in enum order, each tagged with its MenuItemViewHolder. It is
     * null until afterCreateView, so the drawer-open callback checks for null.
     */
    private List<View> menuViewItems;

    @Override
    protected void beforeCreateView(Bundle savedInstanceState) {
        Logger.debug("beforeCreateView");
        // Injection and registration with the app happen before the superclass step runs, so
        // sessionContext is already set when it runs.
        getApp().getInjector().inject(this);
        getApp().onContentActivityCreated(this);
        super.beforeCreateView(savedInstanceState);
    }

    @Override
    protected ViewGroup setContentView() {
        setContentView(R.layout.activity_content);
        ButterKnife.inject(this);
        // Runs once, after layout has produced sizes: the listener removes itself, records the
        // content height, stretches the drawer list and pushes the toolbar height and system-bar
        // margin into the layout. toolbarHolder is created later in this method but exists by the
        // time this callback fires.
        presentersContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                presentersContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                contentHeight = presentersContainer.getHeight();

                // Only ever grows the drawer list. For example, with content 1200 px and a list
                // height of 900 the list becomes 1200, while a list height of 1400 is left as is.
                if (drawerList.getLayoutParams().height < contentHeight) {
                    drawerList.getLayoutParams().height = contentHeight;
                }

                toolbarHolder.setToolbarHeightInternal(toolbar.getHeight());

                View scrollView = findViewById(R.id.scroll_view);
                ((ViewGroup.MarginLayoutParams)scrollView.getLayoutParams()).topMargin
                        = toolbarHolder.getSystemBarsHeight();
                scrollView.requestLayout();
                // Returning false cancels this frame's draw, so the next pass uses the updated
                // heights and margin.
                return false;
            }
        });

        // With a transparent scrim, the content behind the open drawer is not dimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override public void onDrawerStateChanged(int newState) {
                // Touch is blocked while the drawer animates to rest and re-enabled when it is
                // idle or being dragged, so a tap cannot interrupt settling.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    drawerLayout.setTouchDisabled(true);
                } else {
                    drawerLayout.setTouchDisabled(false);
                }
            }

            // On open, alerts are dismissed, the toolbar is told, ViewAnimator shows the menu
            // content and every row holder is refreshed.
            @Override public void onDrawerOpened(View drawerView) {
                Alerts.cancel();
                toolbarHolder.onDrawerStateChanged(true);
                viewAnimator.showMenuContent();
                if (menuViewItems != null) {
                    for (View v : menuViewItems) {
                        ((MenuItemViewHolder)v.getTag()).invalidate();
                    }
                }
            }

            @Override public void onDrawerClosed(View view) {
                viewAnimator.onDrawerClosed();
                // The drawer list is emptied on close; addViewToContainer is this class's way of
                // putting rows back.
                drawerList.removeAllViews();
                drawerList.invalidate();
                toolbarHolder.onDrawerStateChanged(false);
            }
        });

        // Created before any drawer or pre-draw callback can fire, since those callbacks
        // dereference it.
        toolbarHolder = new ToolbarHolder(toolbar, this);
        toolbarHolder.setMenuNavigationIcon(false);

        return presentersContainer;
    }

    @Override
    protected void afterCreateView(Bundle savedInstanceState) {
        super.afterCreateView(savedInstanceState);
        // Rows must exist before the ViewAnimator, which receives the list. Each row's selection
        // is read from getCurrentGroup, which this runs after the superclass setup to use.
        menuViewItems = inflateMenuItems();
        viewAnimator = new ViewAnimator<>(menuViewItems, getCurrentGroup(), drawerLayout, this, drawerList);
    }

    /**
     * Opens the drawer only when it is closed and isChecked is false, and closes it only when it
     * is open and isChecked is true; the other two combinations do nothing.
     */
    public void onMenuBtnClicked(boolean isChecked) {
        Logger.debug("drawer on menu btn clicked " + isDrawerOpened() + ", " + isChecked);
        if (isDrawerOpened()) {
            if (isChecked) {
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        } else if (!isChecked) {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public boolean isBackNavigationAvailable() {
        // For example, a stack of 2 allows back navigation and a stack of 1 does not.
        return getCurrentGroup().stackSize() > 1;
    }

    private List<View> inflateMenuItems() {
        List<View> views = new ArrayList<>(MenuItem.values().length);
        MenuItemViewHolder menuItemViewHolder;
        for (MenuItem menuItem : MenuItem.values()) {
            View menuViewItem = getLayoutInflater().inflate(R.layout.menu_list_item, drawerList, false);
            menuItemViewHolder = new MenuItemViewHolder(menuItem, menuViewItem);

            // The row for the current group starts selected; the holder's constructor has already
            // marked every row unselected.
            if (menuItem == getCurrentGroup().getMenuItem()) {
                menuItemViewHolder.setSelected(true);
            }

            menuViewItem.setTag(menuItemViewHolder);
            views.add(menuViewItem);
        }

        return views;
    }

    @Override
    protected void onPresentersGroupChanged(PresentersGroup oldGroup, PresentersGroup newGroup,
            ActionEndListener actionEndListener) {
        super.onPresentersGroupChanged(oldGroup, newGroup, actionEndListener);
        toolbarHolder.onGroupSwitched();
    }

    @Override
    protected PresentersGroup getFirstGroup() {
        // The first group is a ProfileGroup, mapped from WARDROBE, created without an analytics
        // event.
        return createGroup(MenuItem.WARDROBE, false);
    }

    /**
     * Picking the current item calls the hook and returns that group to its first entry without
     * switching. Any other item creates a new group, shows it and marks its row selected. In both
     * cases removeOldest runs whenever groupCount exceeds one.
     */
    public final BaseContentGroup show(MenuItem menuItem) {
        BaseContentGroup group = getCurrentGroup();
        if (menuItem == group.getMenuItem()) {
            onSameMenuItemClicked(group);
            getCurrentGroup().goToFirst();
        } else {
            group = createGroup(menuItem, true);
            show(group);
            selectMenuItem(menuItem);
        }
        if (groupCount() > 1) {
            removeOldest();
        }
        return group;
    }

    /**
     * Empty hook for subclasses, called before the reselected group is sent back to its first
     * entry.
     */
    protected void onSameMenuItemClicked(BaseContentGroup group) {
    }

    @Override
    public BaseContentGroup getCurrentGroup() {
        return (BaseContentGroup)super.getCurrentGroup();
    }

    private BaseContentGroup createGroup(MenuItem menuItem, boolean logEvents) {
        BaseContentGroup group;
        // TIME_LINE maps to TimelineGroup, WARDROBE to ProfileGroup, DRESS_ME to DressMeGroup and
        // SETTINGS to SettingsGroup. The matching analytics event is logged only when logEvents is
        // true, and any other value throws IllegalArgumentException.
        switch (menuItem) {
            case TIME_LINE:
                if (logEvents) {
                    Analytics.logEvent(Event.MENU_FEED);
                }
                group = new TimelineGroup();
                break;
            case WARDROBE:
                if (logEvents) {
                    Analytics.logEvent(Event.MENU_WARDROBE);
                }
                group = new ProfileGroup();
                break;
            case DRESS_ME:
                if (logEvents) {
                    Analytics.logEvent(Event.MENU_DRESS_ME);
                }
                group = new DressMeGroup();
                break;
            case SETTINGS:
                if (logEvents) {
                    Analytics.logEvent(Event.MENU_SETTINGS);
                }
                group = new SettingsGroup();
                break;
            default:
                throw new IllegalArgumentException();
        }
        return group;
    }

    /**
     * Fullscreen content fills its parent; otherwise it sits below the toolbar. The container
     * changes at once, while the overlay receives the same params instance after
     * SCREEN_ANIMATION_DURATION when animating, or on the next posted run otherwise.
     */
    public void layoutFullscreenContent(final boolean fullscreen, final boolean animate) {
        final RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!fullscreen) {
            contentLp.addRule(RelativeLayout.BELOW, R.id.toolbar);
        }
        presentersContainer.setLayoutParams(contentLp);
        uiHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                overlay.setLayoutParams(contentLp);
            }
        }, animate ? SCREEN_ANIMATION_DURATION : 0);
    }

    @SuppressWarnings("deprecation")
    @Override
    public ScreenShotable onSwitch(View slideMenuItem, ScreenShotable screenShotable, final int position) {
        Logger.debug("content activity onSwitch " + position);
        // The old content's screenshot is drawn on the overlay while presentersContainer is
        // revealed above it, and is cleared when the animation ends.
        overlay.setBackgroundDrawable(new BitmapDrawable(getResources(), screenShotable.getBitmap()));
        toolbarHolder.onGroupSwitched();

        // The reveal grows to contentHeight, so it depends on the pre-draw measurement having run.
        Animator anim = Animations.createCircularReveal(presentersContainer, 0, position, 0, contentHeight);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(SCREEN_ANIMATION_DURATION);
        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                overlay.setBackgroundDrawable(null);
            }
        });
        anim.start();

        // The chosen row's tag supplies the menu item. Its row is selected, then show switches
        // groups, and the returned BaseContentGroup serves as the next ScreenShotable.
        MenuItem prevMenuItem = ((MenuItemViewHolder) slideMenuItem.getTag()).menuItem;
        selectMenuItem(prevMenuItem);
        return show(((MenuItemViewHolder) slideMenuItem.getTag()).menuItem);
    }

    /**
     * Selects the one row whose item matches and deselects all others.
     */
    private void selectMenuItem(MenuItem prevMenuItem) {
        for (View v : menuViewItems) {
            MenuItemViewHolder mivh = (MenuItemViewHolder) v.getTag();
            mivh.setSelected(prevMenuItem == mivh.menuItem);
        }
    }

    class MenuItemViewHolder {
        final MenuItem menuItem;
        @InjectView(R.id.menu_item_container) View bg;
        @InjectView(R.id.menu_item_image) ImageView icon;

        /**
         * Starts true so that the constructor's setSelected(false) passes the change check and
         * applies the unselected background.
         */
        boolean selected = true;

        MenuItemViewHolder(MenuItem menuItem, View menuItemView) {
            ButterKnife.inject(this, menuItemView);
            this.menuItem = menuItem;
            setSelected(false);
            invalidate();
            icon.setImageResource(menuItem.getImageRes());
        }

        public void invalidate() {
        }

        @SuppressWarnings("deprecation")
        public void setSelected(boolean selected) {
            // An unchanged state skips the drawable lookup and background reset.
            if (this.selected != selected) {
                this.selected = selected;

                bg.setBackgroundDrawable(getResources().getDrawable(selected
                                ? R.drawable.menu_item_bg_selected
                                : menuItem.getBackgroundRes()));
            }
        }
    }

    @Override
    public void disableHomeButton() {
        Logger.debug("disableHomeButton, " + isDrawerOpened());
        // Locks the drawer in its current state, open or closed, until enableHomeButton unlocks
        // it.
        drawerLayout.setDrawerLockMode(isDrawerOpened() ? DrawerLayout.LOCK_MODE_LOCKED_OPEN
                                                        : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private boolean isDrawerOpened() {
        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    @Override
    public void enableHomeButton() {
        Logger.debug("enableHomeButton, " + isDrawerOpened());
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void addViewToContainer(View view) {
        drawerList.addView(view);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the app before the superclass teardown, mirroring the registration in
        // beforeCreateView.
        getApp().onContentActivityDestroyed(this);
        super.onDestroy();
    }

    public ToolbarHolder getToolbarHolder() {
        return toolbarHolder;
    }

    public final ResourcesProvider getResourceProvider() {
        return getSessionContext().getResourcesProvider();
    }

    public final AssetsImageLoader getAssetImageLoader() {
        return getSessionContext().getAssetsImageLoader();
    }

    public final IxtanixSessionContext getSessionContext() {
        // Assumes the injected SessionContext is a IxtanixSessionContext; any other type throws
        // ClassCastException.
        return (IxtanixSessionContext)sessionContext;
    }

    public final UserInfo getUserInfo() {
        return getSessionContext().getUserInfo();
    }
}
