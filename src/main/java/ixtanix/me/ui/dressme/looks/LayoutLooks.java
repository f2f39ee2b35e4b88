/*
 * Shows the user's looks as swipeable pages with an indicator, and each page is a DressMeLookView
 * made by LookViewAdapter. setUp builds the adapter and restores the presenter's current position.
 * Page changes reach setSelected, which keeps presenter.currentPosition and the wardrobe manager's
 * look builder in step with the visible page. A swiped-away page becomes dismissLook on the
 * presenter.
 */
package ixtanix.me.ui.dressme.looks;

import android.animation.Animator;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import java.util.List;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.profile.garment.view.LayoutMyGarment;
import ixtanix.me.view.common.SwipeToDismissViewPager;
import ixtanix.me.view.pageindicator.CirclePageIndicator;

public class LayoutLooks extends BaseScreen<PresenterLooks> implements ViewPager.OnPageChangeListener,  SwipeToDismissViewPager.OnItemDismissListener {

    LookViewAdapter adapter;
    private final static boolean LOG = false;

    @InjectView(R.id.vp_dress_me_looks)
    SwipeToDismissViewPager viewPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;

    private ViewPager.OnPageChangeListener onPageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public SwipeToDismissViewPager getViewPager() {
        return viewPager;
    }

    /**
     * viewPager is used right after super, so the base constructor must already have bound the
     * views. Child height is set to the screen width in pixels.
     */
    public LayoutLooks(PresenterLooks presenter) {
        super(presenter);
        viewPager.setOnItemDismissListener(this);
        viewPager.setBaseChildHeight(getResources().getDisplayMetrics().widthPixels);
    }

    @Override protected int getLayoutId() {
        return R.layout.layout_dress_me_looks;
    }

    /**
     * An empty list sends the presenter back, and setUp also stops while the presenter is
     * detached. The builder given to the wardrobe manager comes from the presenter's list at
     * currentPosition, not from looks, so the two lists must match.
     */
    public void setUp(List<LookBuilder> looks) {
        if(looks.size() == 0){
            getPresenter().back();
            adapter.notifyDataSetChanged();
        }
        final int pageCount = looks.size();
        if (pageCount == 0 || !getPresenter().isAttached()) return;

        final LookBuilder lookBuilder = getPresenter().getLookBuilders().get(getPresenter().currentPosition);
        getPresenter().getLookWardrobeManager().setLookBuilder(lookBuilder);

        if (lookBuilder.containPotentialGarment()) getPresenter().setPotGarmentTipShown();
        adapter = new LookViewAdapter(looks, getPresenter());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        // The listener is set on the indicator, which is bound to the pager, and that is how
        // onPageSelected receives page changes.
        indicator.setOnPageChangeListener(this);
        viewPager.setCurrentItem(getPresenter().currentPosition);
        // Posting defers the redraw to the next pass of the message loop, after the adapter and
        // current item are applied.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.invalidate();
            }
        });
    }

    /**
     * A repeat selection of the same position changes nothing, so the wardrobe manager and the tip
     * flag change only when the page actually changes.
     */
    void setSelected(int position){
        if(getPresenter().currentPosition != position){
            getPresenter().currentPosition = position;

            final LookBuilder lookBuilder = getPresenter().getLookBuilders().get(position);
            getPresenter().getLookWardrobeManager().setLookBuilder(lookBuilder);
            if (lookBuilder.containPotentialGarment()) getPresenter().setPotGarmentTipShown();

        }
    }

    public void onDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void hide() {
        Views.hide(getView());
    }

    @Override
    public void onItemDismiss(int position) {
        getPresenter().dismissLook(position);
    }

    @Override
    public void onPageSelected(int position) {
        setSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    boolean hide;
    @Override
    public void onPageScrollStateChanged(int state) {
        // One-shot: only the next scroll-state change is forwarded, and then the listener is
        // dropped.
        if(onPageChangeListener != null){
            onPageChangeListener.onPageScrollStateChanged(state);
            onPageChangeListener = null;
        }
    }
    /**
     * Coming from LayoutMyGarment uses the base transition. Otherwise the view fades from 0 to 1
     * over 500 ms with its scale reset to 1, and listener fires only when the fade ends.
     */
    @Override
    protected void animateEnter(AbstractScreen previous, boolean forward, final ActionEndListener listener) {
        if ( previous instanceof LayoutMyGarment) {
            super.animateEnter(previous, forward, listener);
        } else {
            getView().setAlpha(0);
            getView().animate().alpha(1).setDuration(500).scaleX(1).scaleY(1)
                    .setListener(new SimpleAnimatorListener(){
                        @Override public void onAnimationEnd(Animator animation) {
                            listener.onActionEnd();
                        }
                    }).start();
        }
    }

    /**
     * Mirrors animateEnter, fading out over 500 ms unless the next screen is LayoutMyGarment.
     */
    @Override
    protected void animateExit(AbstractScreen next, boolean forward, final ActionEndListener listener) {
        if (next instanceof LayoutMyGarment) {
            super.animateExit(next, forward, listener);
        } else {
            getView().animate().alpha(0).setDuration(500).setListener(new SimpleAnimatorListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    listener.onActionEnd();
                }
            }).start();
        }
    }


}
