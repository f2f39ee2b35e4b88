/*
 * Pager adapter that creates one DressMeLookView per look builder and remembers the live pages by
 * position, so that invalidateView can rebuild the look view of one page. The page objects are the
 * inflated views themselves, so isViewFromObject compares identity.
 */
package ixtanix.me.ui.dressme.looks;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.common.Gender;

import java.util.HashMap;
import java.util.List;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.view.common.SwipeToDismissViewPager;

public class LookViewAdapter extends PagerAdapter {

    final List<LookBuilder> looks;
    final HashMap<Integer, DressMeLookView> lookViewHashMap = new HashMap<>();
    final Gender gender;
    final PicassoHelper picassoHelper;
    private PresenterEditLookBase presenter;

    public LookViewAdapter(List<LookBuilder> looks, PresenterEditLookBase presenter) {
        this.looks = looks;
        gender = presenter.getUserGender();
        this.presenter = presenter;
        this.picassoHelper = presenter.getPicassoHelper();
    }

    @Override
    public int getCount() {
        return looks.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no presenter or a detached one, no page is added and null is returned.
        if (presenter == null || !presenter.isAttached()) return null;
        DressMeLookView view = new DressMeLookView(presenter, looks.get(position));
        // The position tag lets SwipeToDismissViewPager find the page view for a position.
        view.getView().setTag(SwipeToDismissViewPager.getViewTagForPosition(position));
        container.addView(view.getView());
        lookViewHashMap.put(position, view);
        return view.getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        lookViewHashMap.remove(position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * position must belong to a page that is currently instantiated, because destroyItem removes
     * its map entry.
     */
    public void invalidateView(int position) {
        final LookBuilder builder = looks.get(position);
        final DressMeLookView lookView = lookViewHashMap.get(position);

        lookView.initLookView( looks.get(position),
                looks.get(position).isReady(presenter.getSessionContext().getUserInfo().getGender()));
    }
}
