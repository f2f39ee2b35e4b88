package ixtanix.me.view.collection;

import android.view.View;

/**
 * Supplies the item views of an ICollectionView. Every position from 0 to itemsCount() - 1 is
 * asked for once, when the factory is set.
 */
public interface ViewFactory {

    int itemsCount();

    View getForPosition(int position);
}
