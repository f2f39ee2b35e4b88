/*
 * Loads each tile's image and shrinks any bitmap wider than the view's size. Images from the app's
 * assets are first painted over a solid potGarmentColor background, and then the tile's shader is
 * built. Asset URIs are loaded through picassoHelper.loadAsset and are never requested again at
 * full size; other URIs use the inherited loading path. The color is read when each asset bitmap
 * arrives, so it has to be set before the images load.
 */
package ixtanix.me.view.lookview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.utils.picasso.SimplePicassoTarget;

/**
 * Класс, добавляющий к обычному LookViewImagesScalable возможность
 * заполнения подложки
 */
public class LookViewWithPotGarment extends LookViewImagesScalable
{
	private static final boolean LOG = false;
	/**
	 * Defaults to 0, which in ARGB is fully transparent.
	 */
	private int potGarmentColor;

	public LookViewWithPotGarment(Context context)
	{
		super(context);
	}

	public LookViewWithPotGarment(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LookViewWithPotGarment(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setPotGarmentColor(int color)
	{
		potGarmentColor = color;
	}

	@Override
	protected void requestBitmap(final String uri, final Paint target, final int position, PicassoHelper picassoHelper)
	{
		if (uri != null && imageRects[position] != null)
		{
			// The tile's longer side in px, captured when the request is made.
			final int size = Math.max((int) imageRects[position].width(), (int) imageRects[position].height());
			Target picassoTarget = new SimplePicassoTarget()
			{
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
				{
					if (bitmapSizes != null)
					{
						Matrix m = new Matrix();
						// Both resizes cap the width and keep the aspect ratio.
						if (scaleToRectSize() && bitmap.getWidth() > size)
						{
							// Both resizes limit the width to the given size and keep the aspect ratio.
							bitmap = Bitmap.createScaledBitmap(bitmap, size, scaledHeight(bitmap, size), false);
						}
						// For example, a 2000x1500 bitmap in a view whose size is 1000 becomes
						// 1000x750.
						if (bitmap.getWidth() > LookViewWithPotGarment.this.size)
						{
							bitmap = Bitmap.createScaledBitmap(bitmap, LookViewWithPotGarment.this.size, scaledHeight(bitmap, LookViewWithPotGarment.this.size), false);
						}
						// The width is recorded before the overlay step, which is fine because the
						// overlay has the same dimensions.
						bitmapSizes.set(position, bitmap.getWidth());
						// The color is drawn underneath the asset so that its transparent areas
						// show potGarmentColor.
						if (uri.contains("android_asset"))
						{
							Bitmap bmOverlay = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas canvas = new Canvas(bmOverlay);
							Paint paint = new Paint();
							paint.setStyle(Paint.Style.FILL);
							paint.setColor(potGarmentColor);
							canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
							canvas.drawBitmap(bitmap, new Matrix(), null);
							bitmap = bmOverlay;
						}
						// Fits the bitmap's width to the tile's longer side.
						float scale = size / (float) bitmap.getWidth();
						m.preScale(scale, scale);
						BitmapShaderWithBitmap shader = new BitmapShaderWithBitmap(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

						centerCrop(imageRects[position], m);

						shader.setLocalMatrix(m);
						target.setShader(shader);


						// The tile fades in only after its shader is in place.
						appearImageAnim(imageRects[position], paints.get(position));
					}
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable)
				{
					super.onBitmapFailed(errorDrawable);
				}
			};
			targets.add(picassoTarget);
			loadImage(picassoHelper, picassoTarget, uri, size);
		}
	}

	/**
	 * Returns the height for the given width with the aspect ratio kept, and never less than 1 px.
	 * A bitmap 2000 wide and 1500 tall at width 1000 gives 750.
	 */
	private static int scaledHeight(Bitmap bitmap, int width)
	{
		return Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
	}

	@Override
	protected void requestFullBitmap(String uri, Paint target, int position, PicassoHelper picassoHelper)
	{
		// Asset URIs are never requested again at full size.
		if (!uri.contains("android_asset"))
		{
			super.requestFullBitmap(uri, target, position, picassoHelper);
		}
	}


	@Override
	protected void loadImage(PicassoHelper picassoHelper, Target picassoTarget, String uri, int size)
	{
		if (uri.contains("android_asset"))
		{
			picassoHelper.loadAsset(uri, picassoTarget);
		}
		else
		{
			super.loadImage(picassoHelper, picassoTarget, uri, size);
		}
	}
}
