package ixtanix.me.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups can open and close with an animation. While a group animates,
 * its adapter shows one stand-in row in place of the group's children; the stand-in draws the real
 * rows and grows from nothing to their height (or shrinks back), and then the real rows return.
 * The animations need an AnimatedExpandableListAdapter; with another adapter the group opens and
 * closes at once.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 300;

    private AnimatedExpandableListAdapter animatedAdapter;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AnimatedExpandableListAdapter) {
            animatedAdapter = (AnimatedExpandableListAdapter) adapter;
            animatedAdapter.listView = this;
        } else {
            animatedAdapter = null;
        }
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        if (animatedAdapter != null && !animatedAdapter.isAnimating(groupPosition)
                && isGroupOnScreen(groupPosition)) {
            animatedAdapter.startAnimation(groupPosition, true);
        }
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        if (animatedAdapter == null || !isGroupOnScreen(groupPosition)) {
            return collapseGroup(groupPosition);
        }
        if (!animatedAdapter.isAnimating(groupPosition)) {
            // The group stays expanded until the rows have shrunk away; then it is collapsed.
            animatedAdapter.startAnimation(groupPosition, false);
            animatedAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Only a group whose header is on screen, with room below it, is animated; any other one
     * changes at once.
     */
    private boolean isGroupOnScreen(int groupPosition) {
        int flatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        int index = flatPosition - getFirstVisiblePosition();
        if (flatPosition == -1 || index < 0 || index >= getChildCount()) {
            return false;
        }
        return getChildAt(index).getBottom() < getHeight();
    }

    /**
     * Adapter for an AnimatedExpandableListView. Subclasses give their children through
     * getRealChildView and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        private static final int TYPE_REAL_CHILD = 0;
        private static final int TYPE_ANIMATION_ROW = 1;

        private final SparseArray<GroupAnimation> animations = new SparseArray<>();
        AnimatedExpandableListView listView;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return isAnimating(groupPosition) ? 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // Keeps the stand-in row and real rows apart in the list's recycler, so a real row is
            // never handed the stand-in as its convertView.
            return isAnimating(groupPosition) ? TYPE_ANIMATION_ROW : TYPE_REAL_CHILD;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            GroupAnimation animation = animations.get(groupPosition);
            if (animation == null) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            if (animation.row == null) {
                animation.row = buildAnimationRow(groupPosition, parent);
                animation.start();
            }
            return animation.row;
        }

        boolean isAnimating(int groupPosition) {
            return animations.get(groupPosition) != null;
        }

        void startAnimation(int groupPosition, boolean expanding) {
            animations.put(groupPosition, new GroupAnimation(groupPosition, expanding));
        }

        /**
         * Lays out the group's real rows inside a stand-in row, as many as fit on the list.
         */
        private AnimationRow buildAnimationRow(int groupPosition, ViewGroup parent) {
            AnimationRow row = new AnimationRow(parent.getContext());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int width = parent.getWidth();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int count = getRealChildrenCount(groupPosition);
            int total = 0;
            for (int i = 0; i < count && total < parent.getHeight(); i++) {
                View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
                child.measure(widthSpec, heightSpec);
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                total += child.getMeasuredHeight();
                row.rows.add(child);
            }
            row.fullHeight = total;
            return row;
        }

        private class GroupAnimation {
            final int groupPosition;
            final boolean expanding;
            AnimationRow row;

            GroupAnimation(int groupPosition, boolean expanding) {
                this.groupPosition = groupPosition;
                this.expanding = expanding;
            }

            void start() {
                final AnimationRow animatedRow = row;
                animatedRow.shownHeight = expanding ? 0 : animatedRow.fullHeight;
                ValueAnimator animator = expanding
                        ? ValueAnimator.ofInt(0, animatedRow.fullHeight)
                        : ValueAnimator.ofInt(animatedRow.fullHeight, 0);
                animator.setDuration(ANIMATION_DURATION);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animatedRow.shownHeight = (Integer) animation.getAnimatedValue();
                        animatedRow.requestLayout();
                        animatedRow.invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animations.remove(groupPosition);
                        if (!expanding && listView != null) {
                            listView.collapseGroup(groupPosition);
                        }
                        notifyDataSetChanged();
                    }
                });
                animator.start();
            }
        }
    }

    /**
     * Stand-in row: draws the real rows one under another, cut to the height shown so far.
     */
    static class AnimationRow extends View {
        final List<View> rows = new ArrayList<>();
        int fullHeight;
        int shownHeight;

        AnimationRow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), shownHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), shownHeight);
            for (View row : rows) {
                row.draw(canvas);
                canvas.translate(0, row.getHeight());
            }
            canvas.restore();
        }
    }
}
