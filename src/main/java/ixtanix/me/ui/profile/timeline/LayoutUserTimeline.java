/*
 * Shows one user's looks in a vertical recycler list and places it at a chosen look with a pixel
 * offset. The presenter calls setUpList with the data and start position, and setUpUser to hide
 * the progress view, show the list and set the toolbar title. While the list scrolls, the offset
 * is tracked and handed back to the presenter on detach, so a later setUpList can reopen at the
 * same spot.
 */
package ixtanix.me.ui.profile.timeline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.ui.timeline.timeline.SharedLookLayout;
import ixtanix.me.view.common.HotFixRecyclerView;

public class LayoutUserTimeline extends SharedLookLayout<PresenterUserTimeline> {

    @InjectView(R.id.lv_user_timeline)
    HotFixRecyclerView userTimeline;
    @InjectView(R.id.pb_timeline)
    View progressBar;
    @InjectView(R.id.rl_container_root)
    View rl_container_root;

    @InjectView(R.id.tv_tip)
    TextView tv_tip;

    private List<Look> looks;
    private int currentOffset;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_timeline;
    }

    /**
     * The bound views are used straight after super(presenter), so they must already be injected
     * when the superclass constructor returns.
     */
    public LayoutUserTimeline(PresenterUserTimeline presenter) {
        super(presenter);
        tv_tip.setTypeface(ResourcesProvider.getTipsTypeface());
        userTimeline.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setUpList(List<Look> looks, int lookPosition, final int offset) {
        this.looks = looks;

        // The list stays hidden until the posted runnable has scrolled it, so it never shows at
        // the top before jumping to the chosen look.
        Views.hide(userTimeline);

        // dy is positive when content moves up, so the tracked top offset shrinks: an offset of
        // 120 after a 50 pixel scroll becomes 70.
        userTimeline.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                currentOffset -= dy;
            }
        });


        userTimeline.setAdapter(new LooksAdapter(looks, getPresenter()));

        // Posting waits for a layout pass, so the root container height and the adapter's measured
        // card height can be read.
        userTimeline.post(new Runnable() {
            @Override
            public void run() {
                // An offset of zero means centre the look: with a root of 1000 px and a card of
                // 600 px, (1000 - 600) / 2 gives 200.
                if (offset == 0) {
                    currentOffset =
                            (rl_container_root.getHeight() - ((LooksAdapter) userTimeline.getAdapter()).getItemHeight())
                                    / 2;
                } else {
                    currentOffset = offset;
                }
                ((LinearLayoutManager) userTimeline.getLayoutManager())
                        .scrollToPositionWithOffset(lookPosition,
                                currentOffset);

                Views.show(userTimeline);
            }
        });
    }

    public boolean hasLooks() {
        return looks != null && !looks.isEmpty();
    }

    /**
     * Rebinds every current row in place without replacing the adapter; nothing happens before the
     * first setUpList.
     */
    public void invalidateLooks() {
        if (looks != null) {
            userTimeline.getAdapter().notifyItemRangeChanged(0, looks.size());
        }
    }

    public void setUpUser(String userLogin) {
        Views.gone(progressBar);
        Views.show(userTimeline);
        // The login argument is only used for another user's feed; the current user gets the fixed
        // own-feed title.
        if (getPresenter().isCurrentUser()) {
            getPresenter().getToolbarHolder().setTitle(R.string.own_feed);
        } else {
            getPresenter().getToolbarHolder().setTitle(userLogin);
        }
    }

    @Override
    protected void detach(ViewGroup container) {
        // The offset is saved before the superclass detaches the layout, so the presenter still
        // has it when the screen is rebuilt.
        getPresenter().saveLayoutOffset(currentOffset);
        super.detach(container);
    }

}
