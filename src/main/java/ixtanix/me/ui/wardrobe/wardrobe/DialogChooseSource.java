/*
 * Shows a small untitled dialog that offers camera or gallery as the source of a photo for a given
 * entity type. onCreate builds the view from dialog_choose_source, binds it, makes the window
 * background transparent and fixes the width to the dialog_width dimension. Either choice posts a
 * PhotoRequest with that source and the entity type on the app bus, then dismisses the dialog.
 */
package ixtanix.me.ui.wardrobe.wardrobe;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.common.PhotoSource;

import ixtanix.me.App;
import ixtanix.me.event.PhotoRequest;
import ixtanix.me.utils.Utils;

public class DialogChooseSource extends Dialog
{
	/*---------------------------------------------------------------------
		 Instance Variables
	 ---------------------------------------------------------------------*/
	@InjectView( R.id.tv_title )	TextView tv_title;
	@InjectView( R.id.tv_camera )	TextView tv_camera;
	private final int titleRes;
	private final EntityType entityType;

	/*---------------------------------------------------------------------
		 Constructor
	 ---------------------------------------------------------------------*/
	public DialogChooseSource( final Context context, EntityType entityType, @StringRes int titleRes )
	{
		super( context );
		this.entityType = entityType;
		this.titleRes = titleRes;
	}

	/*---------------------------------------------------------------------
		 Life Cycle
	 ---------------------------------------------------------------------*/
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature( Window.FEATURE_NO_TITLE );

		setContentView( createView() );

		// Color 0 is fully transparent, so only the inflated layout's own background shows.
		getWindow().setBackgroundDrawable( new ColorDrawable( 0 ) );

		int width = getContext().getResources().getDimensionPixelSize( R.dimen.dialog_width );
		// The width comes from resources while the height wraps the content.
		getWindow().setLayout( width, ViewGroup.LayoutParams.WRAP_CONTENT );
	}

	/*---------------------------------------------------------------------
		 Init
	 ---------------------------------------------------------------------*/
	private View createView()
	{
		final View layout = LayoutInflater.from( getContext() ).inflate( R.layout.dialog_choose_source, null );

		// tv_title and tv_camera stay null until this binding, so it must come before they are
		// used below.
		ButterKnife.inject( this, layout );

		// Line breaks in the title resource become spaces, so a two-line title shows on one line
		// here.
		String title = getContext().getResources().getString( titleRes ).replace( "\n", " " );
		tv_title.setText( title );
		Utils.capitalize( tv_camera );

		return layout;
	}

	/*---------------------------------------------------------------------
		 OnViewClick
	 ---------------------------------------------------------------------*/
	@OnClick( R.id.ll_photo_container )
	public void OnCameraClick()
	{
		App.getBus().post( new PhotoRequest( PhotoSource.CAMERA, entityType ) );
		dismiss();
	}

	@OnClick( R.id.ll_gallery_container )
	public void OnGalleryClick()
	{
		App.getBus().post( new PhotoRequest( PhotoSource.GALLERY, entityType ) );
		dismiss();
	}
}
