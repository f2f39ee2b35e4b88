/*
 * A row of three square garment tiles of size viewSize, placed at the left, centre and right. The
 * constructor creates the tiles once, choosing selectable or plain views. setUpView fills them
 * from one slice of a shared garment list, chosen by row index. A tile click passes that tile's
 * garment to the listener when ClickDelay allows it.
 */
package ixtanix.me.ui.wardrobe.wardrobe;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.utils.view.ClickDelay;
import ixtanix.me.view.GarmentView;
import ixtanix.me.view.SelectableGarmentView;

public class SectionRowView extends RelativeLayout implements View.OnClickListener
{
	/*---------------------------------------------------------------------
		 Instance Variables
	 ---------------------------------------------------------------------*/
	final int viewSize;
	int viewMargin;
	public final OnGarmentSelectedListener listener;
	final boolean selectable;

	/*---------------------------------------------------------------------
		 Constructor
	 ---------------------------------------------------------------------*/
	public SectionRowView( final Context context, final int viewSize, final int sectionWidth, final OnGarmentSelectedListener listener, final PicassoHelper pic, final boolean selectable )
	{
		super( context );

		this.viewSize = viewSize;
		this.listener = listener;
		this.selectable = selectable;

		// Margin taken from each tile's third of the width: with sectionWidth 600 and viewSize
		// 150, (200 - 150) / 4 = 12.
		viewMargin = (sectionWidth / 3 - viewSize) / 4;
		LayoutParams lp = new LayoutParams( viewSize, viewSize );
		lp.addRule( CENTER_VERTICAL );
		addView( lp, pic );

		lp = new LayoutParams( viewSize, viewSize );
		lp.addRule( RelativeLayout.CENTER_IN_PARENT );
		addView( lp, pic );

		lp = new LayoutParams( viewSize, viewSize );
		lp.addRule( CENTER_VERTICAL );
		lp.addRule( ALIGN_PARENT_RIGHT );
		addView( lp, pic );

		int defaultVerticalMargin = getResources().getDimensionPixelSize( R.dimen.margin_base ) / 2;
		setPadding( 0, defaultVerticalMargin, 0, defaultVerticalMargin );
		setBackgroundColor( getResources().getColor( R.color.bg_color_base ) );
	}

	/*---------------------------------------------------------------------
		 Methods
	 ---------------------------------------------------------------------*/

	private int getOffsetForChild( int childIndex )
	{
		return (viewSize + viewMargin) * childIndex;
	}

	private void addView( LayoutParams lp, final PicassoHelper pic )
	{
		// setUpView and onClick cast children to GarmentView, so both branches must yield a
		// GarmentView.
		View gv;
		if( selectable )
			gv = new SelectableGarmentView( getContext(), viewSize, pic );
		else
			gv = new GarmentView( getContext(), viewSize, pic );

		gv.setOnClickListener( this );

		addView( gv, lp );
	}

	public void setUpView( List<Garment> closet, boolean isFirstRow, int rowIndex, boolean isLastRow )
	{
		final int numOfViews = getChildCount();
		// Each row covers numOfViews consecutive items; with three tiles, row 2 starts at index 6.
		final int offset = rowIndex * numOfViews;

		int numOfVisibleViews = numOfViews;
		// Only a short last row hides tiles: with 7 garments, row 2 has 7 % 3 = 1 item, so
		// children 2 and 1 are hidden.
		if( isLastRow && closet.size() - offset < numOfViews )
		{
			numOfVisibleViews = closet.size() % numOfViews;
			for( int ii = numOfViews; ii > numOfVisibleViews; --ii )
			{
				Views.hide( getChildAt( ii - 1 ) );
			}
		}

		for( int ii = 0; ii < numOfVisibleViews; ++ii )
		{
			GarmentView iv = (GarmentView) getChildAt( ii );
			Garment item = closet.get( offset + ii );
			// isFirstRow is passed to applyData as its wait-palette flag.
			setUpGarmentView( iv, item, isFirstRow );
		}
	}

	protected void setUpGarmentView( GarmentView iv, Garment garment, boolean waitPalette )
	{
		// Showing the tile here undoes any earlier hide when the same row is set up again with
		// more items.
		Views.show( iv );
		iv.applyData( garment, waitPalette );
	}

	/*---------------------------------------------------------------------
	 OnClick
	---------------------------------------------------------------------*/
	@Override
	public void onClick( View view )
	{
		// When ClickDelay refuses the click, nothing happens.
		if( ClickDelay.allowClick() )
		{
			GarmentView iv = (GarmentView) view;
			Garment g = iv.getGarment();

			listener.onGarmentSelected( g );
		}
	}
}
