/*
 * Shows a look's garments by section in an expandable three-column list, with a progress bar for
 * loading. The constructor defers list setup until after layout, because cell size depends on the
 * measured width. Then it computes the cell size, makes group taps animate, adds a one-cell-tall
 * footer, and fills the list if the presenter already has sections. setGarmentSections attaches
 * the adapter and expands every group; showLoading and hideLoading swap the list with the progress
 * bar.
 */
package ixtanix.me.ui.profile.look;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ixtanix.me.R;

import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.view.AnimatedExpandableListView;

public class LayoutLookGarments extends BaseScreen<PresenterLookGarments> {

	private static final int COLUMNS = 3;

	AdapterGarments adapter;

	@InjectView(R.id.lv_wardrobe) AnimatedExpandableListView lv_wardrobe;
	@InjectView(R.id.progress) ProgressBar progressBar;

	/**
	 * Cell side length in pixels; it stays 0 until the posted setup runs.
	 */
	private int viewSize;

	public LayoutLookGarments(PresenterLookGarments presenter) {

		super(presenter);

		// Sizes depend on the measured width, so set up the list after layout
		lv_wardrobe.post(new Runnable() {
			@Override public void run() {

				// Width minus the side margins, split three ways: for a 1080 px width with size_4
				// of 12 and margin_base of 48, (1080 - 120) / 3 = 320.
				viewSize
					= (getWidth() - (getResources().getDimensionPixelSize(R.dimen.size_4) + getResources().getDimensionPixelSize(R.dimen.margin_base)) * 2) / 3;
				lv_wardrobe.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						if (lv_wardrobe.isGroupExpanded(groupPosition)) {
							lv_wardrobe.collapseGroupWithAnimation(groupPosition);
						} else {
							lv_wardrobe.expandGroupWithAnimation(groupPosition);
						}
						// Returning true consumes the click, so the list's own instant expand or
						// collapse does not also run.
						return true;
					}
				});

				View footer = new View(LayoutLookGarments.this.getContext());
				// The footer is one cell tall, in the base background color.
				footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewSize));
				footer.setBackgroundColor(getResources().getColor(R.color.bg_color_base));
				lv_wardrobe.addFooterView(footer);

				SectionsModel sectionsModel = getPresenter().getSections();
				if (sectionsModel != null) {
					setGarmentSections(sectionsModel);
				}
			}
		});
	}
	@Override protected int getLayoutId() {

		return R.layout.layout_wardrobe;
	}
	public void showLoading() {

		AnimationUtils.animateVisibilityExchange(progressBar, lv_wardrobe);
	}

	public void hideLoading() {

		AnimationUtils.animateVisibilityExchange(lv_wardrobe, progressBar);
	}

	public void setGarmentSections(SectionsModel sections) {

		// Only the first call builds the adapter; later calls reattach the same one, ignoring the
		// new sections argument.
		if (adapter == null) {
			adapter = new AdapterGarments(sections, getPresenter().getLookBuilder(),
				getPresenter().garment, COLUMNS, viewSize, getPresenter().edit, getPresenter().getPicassoHelper(), getPresenter());
		}
		lv_wardrobe.setAdapter(adapter);
		// Groups are expanded without animation, so the list opens fully expanded.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			lv_wardrobe.expandGroup(i);
		}
	}
}
