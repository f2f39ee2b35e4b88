package ixtanix.me.view.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal row of all its items at once, scrolling sideways when they are wider than the
 * view. Each item keeps the width its layout params give; a SeparatorFactory, when set, puts a view
 * between every two items. Separators are never selected.
 */
public class SmallListView extends HorizontalScrollView implements ICollectionView {

    private final LinearLayout row;
    private final List<View> items = new ArrayList<>();
    private SeparatorFactory separatorFactory;
    private int selectedPosition = -1;

    public SmallListView(Context context) {
        super(context);
        row = createRow(context);
    }

    public SmallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = createRow(context);
    }

    public SmallListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = createRow(context);
    }

    private LinearLayout createRow(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        setHorizontalScrollBarEnabled(false);
        // As tall as the list, so items with MATCH_PARENT height fill the row.
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Takes effect the next time a view factory is set.
     */
    public void setSeparatorFactory(SeparatorFactory separatorFactory) {
        this.separatorFactory = separatorFactory;
    }

    @Override
    public void setViewFactory(ViewFactory viewFactory) {
        row.removeAllViews();
        items.clear();
        int count = viewFactory.itemsCount();
        for (int i = 0; i < count; i++) {
            if (i > 0 && separatorFactory != null) {
                row.addView(separatorFactory.getSeparator());
            }
            View item = viewFactory.getForPosition(i);
            items.add(item);
            row.addView(item);
        }
        selectViewAtPosition(selectedPosition);
    }

    @Override
    public void selectViewAtPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    /**
     * Builds the view placed between two neighbouring items.
     */
    public interface SeparatorFactory {
        View getSeparator();
    }
}
