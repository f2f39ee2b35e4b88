/*
 * Screen for the subtype step: a three-column grid with spacing between cells, whose adapter the
 * presenter supplies after creation. Views are bound by ButterKnife, so recyclerView is usable
 * once the base constructor returns.
 */
package ixtanix.me.ui.profile.garment.subtype;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;
import ixtanix.me.view.DividerGridItemDecorator;

public class LayoutChooseSubType extends BaseScreen<PresenterChooseSubType> {


    @InjectView(R.id.choose_grocery_recycle_view)
    RecyclerView recyclerView;



    public LayoutChooseSubType(PresenterChooseSubType presenter) {
        super(presenter);
        // The same pixel offset goes to both divider axes, giving equal horizontal and vertical
        // gaps.
        int offset = getResources().getDimensionPixelOffset(R.dimen.size_1);
        recyclerView.addItemDecoration(new DividerGridItemDecorator(offset, offset));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_profile_details_subtype;
    }

    public void setTitle(String value) {
    }

    public void setAdapter(PresenterChooseSubType.ChooseSubTypeAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

}
