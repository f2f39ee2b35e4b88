package ixtanix.me.view.collection;

/**
 * A small, non-recycling collection of item views built by a ViewFactory, with at most one item
 * selected.
 */
public interface ICollectionView {

    /**
     * Drops the current items and builds one view per position of the factory.
     */
    void setViewFactory(ViewFactory viewFactory);

    /**
     * Marks the item at position selected and every other item unselected. A position outside the
     * items, such as -1, leaves none selected. The position is kept, so items built later by a new
     * factory get it too.
     */
    void selectViewAtPosition(int position);
}
