/*
 * Shows a user's looks as a grid with a header spacer first, the looks, and a footer spacer last.
 * setLooks installs the adapter and a span lookup that gives the spacers a full row.
 * calculateFooterSize sizes the footer so short lists still scroll, and passes the derived button
 * distance to the scroll listener. Each look is bound to one of two holders depending on whether
 * it has a photo, and clicks go to the presenter with the look and its adapter position.
 */
package ixtanix.me.ui.profile.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import ixtanix.me.utils.view.RecyclerViewHolder;
import ixtanix.me.view.lookview.LookViewImages;
import ixtanix.me.view.lookview.OnBitmapLoadedListener;

public class LooksGridView extends AbstractProfileRecyclerTab {
    private static final boolean LOG = false;
    static final int TYPE_IMAGE = 2;
    static final int TYPE_ARC = 3;

    private List<Look> looks;
    private Bitmap newLookDrawingCache;

    public LooksGridView(LayoutUserProfile parent) {
        super(parent);
    }

    @Override
    protected int getItemCount() {
        // Counts looks only, not the two spacer rows the adapter adds.
        return looks == null ? 0 : looks.size();
    }

    public void setLooks(final List<Look> looks) {
        if (looks == null)
            throw new NullPointerException();
        this.looks = looks;
        calculateFooterSize();
        setAdapter(new Adapter());
        getLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Spacers span 3 columns, matching the 3 items per row that calculateFooterSize
                // assumes, so each fills a whole row.
                return (isHeader(position) || isFooter(position)) ? 3 : 1;
            }
        });
    }

    @Override
    public void scrollToPosition(int position) {
        RecyclerView.Adapter adapter = getAdapter();
        // Ignores positions the adapter cannot show, including any call made before setLooks
        // installs an adapter.
        if (adapter == null || position >= adapter.getItemCount()) {
            return;
        }

        getLayoutManager().scrollToPosition(position);
    }

    public void scrollToTop(int offset) {
        getLayoutManager().scrollToPositionWithOffset(0, offset);
    }

    public void updateLooks(List<Look> looks) {
        this.looks = looks;
        calculateFooterSize();
        getAdapter().notifyDataSetChanged();
    }

    public void setNewLookDrawingCache(Bitmap newLookDrawingCache) {
        this.newLookDrawingCache = newLookDrawingCache;
        // Position 1 is the first look, directly after the header spacer.
        getAdapter().notifyItemChanged(1);
    }

    /**
     * With 7 looks and itemSize 100, there are 7/3=2 full rows plus 1 partial, so contentHeight is
     * 300. If tabs 50 and topMargin 20, summaryHeight is 370. In a 1000-high view the leftover 630
     * exceeds topMargin+buttonSize, so the footer gets 630. With header 200, distanceToButton is
     * 200+370-1000=-430, below the header, so it becomes 220.
     */
    private void calculateFooterSize() {
        int itemsCount = looks.size();

        int contentHeight = (itemsCount / 3 + (itemsCount % 3 > 0 ? 1 : 0)) * itemSize;

        summaryHeight = tabsHeight + topMargin + contentHeight;
        bottomPadding = getHeight() - summaryHeight > topMargin + buttonSize ? getHeight() - summaryHeight : topMargin + buttonSize;
        distanceToButton = headerHeight + summaryHeight - getHeight();
        if (distanceToButton < headerHeight) {
            distanceToButton = headerHeight + topMargin;
        }

        // The listener may not exist yet, in which case it receives the distance later.
        if (onScrollListener != null) {
            onScrollListener.setDistanceToButton(distanceToButton);
        }
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder holder;
            // Types 0 and 1 are plain empty views sized from headerHeight and bottomPadding.
            if (type == 0) {
                View v = new View(viewGroup.getContext());
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
                holder = new RecyclerViewHolder(v);
            } else if (type == 1) {
                View v = new View(viewGroup.getContext());
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomPadding));
                holder = new StubHolder(v);
            } else if (type == TYPE_ARC) {
                View v = inflater.inflate(R.layout.item_arc_grid_wardrobe, viewGroup, false);
                v.getLayoutParams().width = itemSize;
                v.getLayoutParams().height = itemSize;
                holder = new ImagesVHItem(v, innerSize);
            } else {
                View v = inflater.inflate(R.layout.item_image_grid_wardrobe, viewGroup, false);
                v.getLayoutParams().width = itemSize;
                v.getLayoutParams().height = itemSize;
                holder = new ImageVHItem(v, innerSize);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both photo holders extend VHItem. The footer is rebound with the current
            // bottomPadding because updateLooks can change it after the view was created.
            if (holder instanceof VHItem) {
                ((VHItem) holder).applyData(getItem(position), position);
            } else if (holder instanceof StubHolder) {
                ((StubHolder) holder).setHeight(bottomPadding);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one header and one footer row around the looks.
            return looks.size() + 2;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        private com.ixtanix.me.domain.entity.look.Look getItem(int pos) {
            // Shifts by one to skip the header row.
            return looks.get(pos - 1);
        }

        @Override
        public int getItemViewType(int i) {
            if (isHeader(i)) {
                return 0;
            } else if (isFooter(i)) {
                return 1;
            } else {
                com.ixtanix.me.domain.entity.look.Look look = getItem(i);
                // Looks without a photo are drawn from their garments in the arc layout.
                if (look.photoUrl() == null) {
                    return TYPE_ARC;
                }
                return TYPE_IMAGE;
            }
        }
    }

    static class StubHolder extends RecyclerView.ViewHolder {

        public StubHolder(View itemView) {
            super(itemView);
        }

        public void setHeight(int height) {
            // Changes the height of an existing view and requests a new layout so a recycled
            // footer resizes.
            itemView.getLayoutParams().height = height;
            itemView.requestLayout();
        }
    }

    public abstract static class VHItem extends RecyclerView.ViewHolder {

        public VHItem(View itemView) {
            super(itemView);
        }

        public abstract void applyData(com.ixtanix.me.domain.entity.look.Look data, int position);
    }

    public class ImagesVHItem extends VHItem {
        @InjectView(R.id.iv_arc)
        LookViewImages lookViewImages;
        com.ixtanix.me.domain.entity.look.Look look;
        int position;
        final int size;

        public ImagesVHItem(View itemView, final int size) {
            super(itemView);
            this.size = size;
            ButterKnife.inject(this, itemView);
            lookViewImages.setSize(size);
            // The click reads the look and position fields, which each bind overwrites, so a
            // recycled holder reports the item it currently shows.
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    getPresenter().showLook(look, position);
                }
            });
        }

        @Override
        public void applyData(final com.ixtanix.me.domain.entity.look.Look data, final int position) {
            look = data;
            this.position = position;
            // A drawing cache set through setNewLookDrawingCache is shown once as the first look's
            // background while its garment bitmaps load.
            if (position == 1 && newLookDrawingCache != null) {
                lookViewImages.setBackgroundDrawable(new BitmapDrawable(newLookDrawingCache));
                // Cleared so later binds of position 1 do not reuse the stale bitmap.
                newLookDrawingCache = null;
                lookViewImages.setOnBitmapsLoadedListener(new OnBitmapLoadedListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Once a bitmap arrives, restores the placeholder background and removes
                        // itself so it runs only once.
                        lookViewImages.setBackgroundResource(R.drawable.placeholder_garment);
                        lookViewImages.setOnBitmapsLoadedListener(null);
                    }
                });
            }
            lookViewImages.setImages(data.garments());
            lookViewImages.requestBitmaps(getPresenter().getPicassoHelper());
        }
    }

    public class ImageVHItem extends VHItem {
        @InjectView(R.id.iv_image)
        ImageView imageView;
        com.ixtanix.me.domain.entity.look.Look look;
        int position;
        final int size;

        public ImageVHItem(View itemView, final int size) {
            super(itemView);
            this.size = size;
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    getPresenter().showLook(look, position);
                }
            });
        }

        @Override
        public void applyData(final com.ixtanix.me.domain.entity.look.Look data, final int position) {
            look = data;
            this.position = position;
            // Loading the look into imageView at the holder's inner size is delegated to the
            // presenter's Picasso helper.
            getPresenter().getPicassoHelper().showEditableLookInProfile(look, imageView, size);
        }
    }
}
