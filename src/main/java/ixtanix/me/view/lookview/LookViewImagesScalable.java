/*
 * Shows a look's garments as tiles, each a rectangle filled by a bitmap shader; tapping a tile
 * zooms it to a square as wide as the view, and the next tap shrinks it back. Touch handling and
 * the zoom, delete and reposition animations share animStatus, animRect and the single animator
 * field, so starting any animation cancels the running one. Each tile's shader matrix scales the
 * bitmap so that its width covers the tile's longer side and then goes through centerCrop; this is
 * recomputed on every animation frame and after every list change. The lists garments, paints and
 * bitmapSizes line up by index with imageRects, so an entry is always removed from all three lists
 * together.
 */
package ixtanix.me.view.lookview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.ixtanix.me.domain.entity.garment.Garment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.utils.picasso.SimplePicassoTarget;

/**
 * Класс для отображения вида в карточке лука
 */
public class LookViewImagesScalable extends LookViewImages
{
	private static final boolean LOG = false;

	/**
	 * These are the values of animStatus. While the status is SCALING_IN, SCALING_OUT, DELETING or
	 * REPOSITION, onTouchEvent passes every event straight to the base view and does no hit
	 * testing.
	 */
	public static final int ANIM_STATUS_SCALING_IN = 0;
	public static final int ANIM_STATUS_SCALING_OUT = 1;
	public static final int ANIM_STATUS_SCALED_IN = 2;
	public static final int ANIM_STATUS_SCALED_OUT = 3;
	public static final int ANIM_STATUS_DELETING = 4;
    public static final int ANIM_STATUS_REPOSITION = 5;

	/**
	 * Told of every tap that lands on a tile, even when the tile does not zoom.
	 */
	OnClickRectListener listener;
	/**
	 * The rect of the zoomed tile. It is the same object as that tile's entry in imageRects, so
	 * each zoom frame moves the tile in place, and onDraw skips it in the loop and draws it last,
	 * on top.
	 */
	RectF animRect;
	/**
	 * These are the two endpoints for calculateScaleRect. On zoom-out they are swapped, so the
	 * same interpolation from 0 to 1 runs backwards.
	 */
	RectF startAnimRect;
	RectF finalAnimRect;
	ValueAnimator animator;
	protected Paint animPaint;
	public int animStatus = ANIM_STATUS_SCALED_OUT;
	/**
	 * The width of the zoomed tile's bitmap, which each zoom frame divides into the rect size to
	 * get the shader scale.
	 */
	int animBitmapWidth;

	/** Слушатель по нажатию на предмет гардероба */
	OnGarmentSelectedListener onGarmentSelectedListener;

    /** Массив, хранящий позиции вещей до анимации {@see playRepositionAnim}*/
    private RectF[] oldImageRects;

    /** Массив, хранящий позиции вещей во время анимации {@see playRepositionAnim} */
    protected RectF[] animRects;


    public LookViewImagesScalable(Context context)
	{
		super(context);
	}

	public LookViewImagesScalable(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public LookViewImagesScalable(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public void setOnClickRectListener(OnClickRectListener listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean retVal = true;
		// ACTION_DOWN is consumed without passing it on so that the following events arrive here
		if (event.getAction() != MotionEvent.ACTION_DOWN)
		{
			if (animStatus == ANIM_STATUS_SCALING_IN
					|| animStatus == ANIM_STATUS_SCALING_OUT
					|| animStatus == ANIM_STATUS_DELETING
                    || animStatus == ANIM_STATUS_REPOSITION)
			{
				retVal = super.onTouchEvent(event);
			}
			else
			{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// When a tile is zoomed in, a tap anywhere zooms it out: the current square
					// becomes the start and the tile's original rect becomes the end.
					if (scaleEnabled() && animStatus == ANIM_STATUS_SCALED_IN)
					{
						onGarmentSelected(null);
						animStatus = ANIM_STATUS_SCALING_OUT;
						finalAnimRect = startAnimRect;
						startAnimRect = new RectF(0, 0, getWidth(), getWidth());
						playScaleAnim();
					}
					else
					{
						// The hit test uses strict bounds, so a tap exactly on an edge hits no
						// tile, and only the first tile that matches in list order is used.
						for (int i = 0; i < garments.size(); i++)
						{
							RectF currRect = imageRects[i];
							if (event.getX() < currRect.right && event.getX() > currRect.left
									&& event.getY() < currRect.bottom && event.getY() > currRect.top)
							{

								if (listener != null)
								{
									// The tile's bitmap is passed along only if its paint already
									// has a shader; otherwise null is passed.
									listener.onClick(new RectF(currRect), garments.get(i), paints.get(i).getShader() != null ? ((BitmapShaderWithBitmap) paints.get(i).getShader()).getBitmap() : null);
								}
								// A tile can zoom only once its image has loaded; a tile without a
								// shader just reports the click.
								if (scaleEnabled(currRect, i) && paints.get(i).getShader() != null)
								{
									onGarmentSelected(garments.get(i));
									animPaint = paints.get(i);
									animRect = currRect;
									// The zoom target is a square with sides equal to the view's
									// width, anchored at the top-left; a view 1080 px wide gives
									// 0,0 to 1080,1080.
									finalAnimRect = new RectF(0, 0, getWidth(), getWidth());
									// This has to be a copy, because animRect is the tile's own
									// rect and is rewritten on every frame.
									startAnimRect = new RectF(animRect.left, animRect.top, animRect.right, animRect.bottom);
									animBitmapWidth = bitmapSizes.get(i);
									animStatus = ANIM_STATUS_SCALING_IN;
									playScaleAnim();
									// A bitmap narrower than MAX_IMAGE_SIZE is requested again
									// through requestFullBitmap while the zoom is running.
									if (bitmapSizes.get(i) < MAX_IMAGE_SIZE)
									{
										requestFullBitmap(garments.get(i).photoUrl(), paints.get(i), i, picassoHelper);
									}
	                            }
								break;
							}
						}
					}
				}
				retVal = super.onTouchEvent(event);
			}
		}

		return retVal;
	}

	/**
	 * Loads the tile's image again and, when it arrives, installs a new shader on the same Paint.
	 * The tile is located again by that paint, because the position passed in may be out of date
	 * by then.
	 */
	protected void requestFullBitmap(final String uri, final Paint target, final int position, PicassoHelper picassoHelper)
	{
		if (uri != null && imageRects[position] != null)
		{
			// The tile's longer side, captured at request time; a tile of 300x400 gives 400.
			final int size = Math.max((int) imageRects[position].width(), (int) imageRects[position].height());
			Target picassoTarget = new SimplePicassoTarget()
			{
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
				{
					// A delete during loading can shift the lists, so the tile is found again by its
					// paint and ignored once gone.
					int position = paints != null ? paints.indexOf(target) : -1;
					if (bitmapSizes != null && position >= 0
							&& bitmapSizes.size() > position)
					{
						Matrix m = new Matrix();
						bitmapSizes.set(position, bitmap.getWidth());
						float size1 = size;
						// For example, a bitmap 1200 px wide for a size of 400 gives a scale of
						// 0.333.
						float scale = size1 / bitmap.getWidth();
						m.preScale(scale, scale);
						BitmapShaderWithBitmap shader = new BitmapShaderWithBitmap(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

						centerCrop(imageRects[position], m);

						shader.setLocalMatrix(m);
						target.setShader(shader);
						bitmapSizes.set(position, bitmap.getWidth());
						// Any zoom frames after this one compute their scale from the new bitmap's
						// width.
						animBitmapWidth = bitmap.getWidth();
						// This replaces the matrix set just above with one built from the tile's
						// current rect and getBitmapSize.
						calculateShaderMatrix(position);

						invalidate();
					}
				}
			};
			// Picasso keeps only a weak reference to a Target, so the view holds one in targets
			// until the load completes.
			targets.add(picassoTarget);
			loadImage(picassoHelper, picassoTarget, uri);
		}
	}

	/**
	 * Fades a single tile's paint from alpha 0 to 255 over 200 ms and redraws only that tile's
	 * bounds. It uses its own local animator, so it never cancels the shared one.
	 */
	@Override
	public void appearImageAnim(final RectF imageRect, final Paint paint)
	{
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				paint.setAlpha((int) (255 * (float) animation.getAnimatedValue()));
				invalidate((int) imageRect.left, (int) imageRect.top, (int) imageRect.right, (int) imageRect.bottom);
			}
		});
		animator.start();
	}

	/**
	 * A hook that lets a subclass refuse to zoom a given tile; in this class every tile may zoom.
	 */
	protected boolean scaleEnabled(RectF currRect, int i)
	{
		return true;
	}

	/**
	 * A hook that controls zooming out on a tap. When it returns false while a tile is zoomed in,
	 * taps fall through to the tile hit test instead.
	 */
	protected boolean scaleEnabled()
	{
		return true;
	}

	/**
	 * Runs the shared animator from 0 to 1 over 300 ms, moving animRect between startAnimRect and
	 * finalAnimRect. When it ends, SCALING_IN becomes SCALED_IN and any other status becomes
	 * SCALED_OUT.
	 */
	private void playScaleAnim()
	{
		// All animations share this field, so the running one is cancelled before it is replaced.
		if (animator != null)
		{
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				calculateScaleRect((Float) animation.getAnimatedValue());
				invalidate();
			}
		});

		animator.addListener(new SimpleAnimatorListener()
		{

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				animStatus = animStatus == ANIM_STATUS_SCALING_IN ? ANIM_STATUS_SCALED_IN : ANIM_STATUS_SCALED_OUT;
			}
		});
		animator.start();
	}

    /**
     * Slides the tiles from oldImageRects to the new imageRects over time ms with deceleration,
     * and sets the status back to SCALED_OUT at the end.
     */
    private void playRepositionAnim(int time)
    {
        if (animator != null)
		{
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animStatus = ANIM_STATUS_REPOSITION;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
                for (int i = 0; i < imageRects.length; i++)
                {
                    calculateRepositionRect(i, (Float) animation.getAnimatedValue());
                }
				invalidate();
			}
		});

		animator.addListener(new SimpleAnimatorListener()
		{

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				animStatus = ANIM_STATUS_SCALED_OUT;
            }
		});
		animator.start();
    }

    /**
     * Interpolates each edge linearly; at 0.5, a left edge moving from 100 to 300 is at 200. The
     * shader matrix is then rebuilt from the interpolated rect so the image follows that rect.
     */
    private void calculateRepositionRect(int i, Float animatedValue)
    {
        if (animRects[i] == null)
        {
            // Entries are created on the first frame, because deletePlusWithAnim allocates only
            // the array.
            animRects[i] = new RectF();
        }
        animRects[i].left = oldImageRects[i].left + (imageRects[i].left - oldImageRects[i].left) * animatedValue;
        animRects[i].right = oldImageRects[i].right + (imageRects[i].right - oldImageRects[i].right) * animatedValue;
        animRects[i].top = oldImageRects[i].top + (imageRects[i].top - oldImageRects[i].top) * animatedValue;
        animRects[i].bottom = oldImageRects[i].bottom + (imageRects[i].bottom - oldImageRects[i].bottom) * animatedValue;

        Matrix m = new Matrix();
        float size = Math.max(animRects[i].width(), animRects[i].height());
        float scale = size / bitmapSizes.get(i);
        m.preScale(scale, scale);
        centerCrop(animRects[i], m);
        BitmapShader shader = (BitmapShader) paints.get(i).getShader();
        if (shader != null) {
            shader.setLocalMatrix(m);
        }
    }

    /**
     * Applies the same interpolation to the zoomed tile and rebuilds its shader matrix. It does
     * nothing until a tile has been zoomed.
     */
    private void calculateScaleRect(Float animatedValue)
	{
		if (animRect != null)
		{
			animRect.left = startAnimRect.left + (finalAnimRect.left - startAnimRect.left) * animatedValue;
			animRect.right = startAnimRect.right + (finalAnimRect.right - startAnimRect.right) * animatedValue;
			animRect.top = startAnimRect.top + (finalAnimRect.top - startAnimRect.top) * animatedValue;
			animRect.bottom = startAnimRect.bottom + (finalAnimRect.bottom - startAnimRect.bottom) * animatedValue;

			Matrix m = new Matrix();
			float size = Math.max(animRect.width(), animRect.height());

			// For example, a 1080 px square with an 800 px wide bitmap gives a scale of 1.35.
			float scale = size / animBitmapWidth;
			m.preScale(scale, scale);
			centerCrop(animRect, m);

			BitmapShader shader = (BitmapShader) animPaint.getShader();
			shader.setLocalMatrix(m);
		}
	}

	/**
	 * Draws from the last paint to the first while skipping the zoomed tile, then draws the zoomed
	 * tile on top. Once fully zoomed in, only the zoomed tile is drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		if (paints != null)
		{
            if (animStatus != ANIM_STATUS_SCALED_IN)
			{
                for (int i = paints.size() - 1; i >= 0; i--)
				{
                    if (imageRects[i] != animRect)
                    {
                        canvas.drawRect(imageRects[i], paints.get(i));
                    }
				}
			}
			if (animRect != null)
			{
				canvas.drawRect(animRect, animPaint);
			}
		}
	}


	@Override
	protected void loadImage(final PicassoHelper picassoHelper, final Target picassoTarget, final String uri, final int size)
	{
		// Until the view knows its size, the load is posted through Views.post and then dropped if
		// the size is still unset at that point.
		if (this.size <= 0)
		{
			Views.post(new Runnable()
			{
				@Override
				public void run()
				{
					loadInternal(picassoHelper, picassoTarget, uri, size);
				}
			});
		}
		else
		{
			loadInternal(picassoHelper, picassoTarget, uri, size);
		}
	}

	private void loadInternal(PicassoHelper picassoHelper, Target picassoTarget, String uri, int size)
	{
		if (this.size > 0)
		{
			super.loadImage(picassoHelper, picassoTarget, uri, size);
		}
	}

	/**
	 * Receives a copy of the tapped tile's rect, its garment, and its bitmap or null.
	 */
	public interface OnClickRectListener
	{
		void onClick(RectF rect, Garment garment, Bitmap bitmap);
	}

	/**
	 * Returns false, which makes LookViewWithPotGarment.requestBitmap skip the downscale to tile
	 * size.
	 */
	@Override
	public boolean scaleToRectSize()
	{
		return false;
	}

	/**
	 * Removes the garment first and then fades animPaint, the paint of the last tile that was
	 * zoomed, from opaque to transparent.
	 */
	public void deleteGarmentWithAnim(Garment garment)
	{
		deleteGarment(garment);
		playDeleteAnimation();
	}

    public void deletePlusWithAnim(int time)
    {
        // Nothing happens when there are exactly 8 entries and the eighth is non-null. Otherwise
        // the last entry is removed and the remaining tiles slide to their new places.
        if (garments.size() != 8 || garments.get(7) == null)
        {
            // A snapshot of the rects from before the removal, which the reposition animation
            // starts from.
            oldImageRects = new RectF[garments.size()];
            System.arraycopy(imageRects, 0, oldImageRects, 0, imageRects.length);
            // All three lists are trimmed at the same index so that they stay aligned.
            int index = garments.size() - 1;
            garments.remove(index);
            paints.remove(index);
            bitmapSizes.remove(index);
            calculateDrawingRects(garments.size());
            calculateShaderMatrix();
            // Sized to the new count; its entries are filled in lazily by calculateRepositionRect.
            animRects = new RectF[garments.size()];
            playRepositionAnim(time);
        }
    }

    /**
     * Removes the garment from all three aligned lists, then lays the tiles out again and rebuilds
     * their matrices. The garment has to be in the list, because indexOf returns -1 otherwise and
     * remove(-1) throws.
     */
    public void deleteGarment(Garment garment)
	{
		int index = garments.indexOf(garment);
		garments.remove(index);
		paints.remove(index);
		bitmapSizes.remove(index);
		calculateDrawingRects(garments.size());
		calculateShaderMatrix();
	}

	/**
	 * Rebuilds every tile's shader matrix from its current rect, stopping at the shorter of paints
	 * and bitmapSizes. Tiles that have no shader yet are skipped.
	 */
	private void calculateShaderMatrix()
	{
		for (int i = 0; i < paints.size() && i < bitmapSizes.size(); i++)
		{
			Matrix m = new Matrix();
			RectF currRect = imageRects[i];
			float size = Math.max(currRect.width(), currRect.height());
			float scale = size / getBitmapSize(i);
			m.preScale(scale, scale);
			centerCrop(currRect, m);
			BitmapShader shader = (BitmapShader) paints.get(i).getShader();
			if (shader != null)
			{
				shader.setLocalMatrix(m);
			}
		}
	}

	/**
	 * Same as the loop version, but for tile i only.
	 */
	private void calculateShaderMatrix(int i)
	{

		Matrix m = new Matrix();
		RectF currRect = imageRects[i];
		float size = Math.max(currRect.width(), currRect.height());
		float scale = size / getBitmapSize(i);
		m.preScale(scale, scale);
		centerCrop(currRect, m);
		BitmapShader shader = (BitmapShader) paints.get(i).getShader();
		if (shader != null)
		{
			shader.setLocalMatrix(m);
		}
	}

	/**
	 * Returns the base view's size field, which loadImage also checks to tell whether the layout
	 * is known yet.
	 */
	protected float getParentSize()
	{
		return size;
	}

	@Override
	protected void clear()
	{
		// Resets the zoom state to idle before the base clear. A running animator is cancelled
		// and dropped.
		animRect = null;
		startAnimRect = null;
		finalAnimRect = null;
		if (animator != null)
		{
			animator.cancel();
		}
		animator = null;
		animPaint = null;
		animBitmapWidth = 0;
		animStatus = ANIM_STATUS_SCALED_OUT;
		super.clear();
	}

	public void setOnGarmentSelectedListener(OnGarmentSelectedListener onGarmentSelectedListener)
	{
		this.onGarmentSelectedListener = onGarmentSelectedListener;
	}

	private void playDeleteAnimation()
	{
		// The selection is cleared before the cancel and the status set after it, so during the
		// fade touches go straight to the base view.
		onGarmentSelected(null);
		if (animator != null)
		{
			animator.cancel();
		}
		animStatus = ANIM_STATUS_DELETING;
		// Runs from 1 to 0, so the alpha drops from 255 to 0 over 300 ms.
		animator = ValueAnimator.ofFloat(1f, 0f);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animation)
			{
				animPaint.setAlpha((int) (255 * (float) animation.getAnimatedValue()));
				invalidate();
			}
		});

		animator.addListener(new SimpleAnimatorListener()
		{

			@Override
			public void onAnimationCancel(Animator animation)
			{

			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				animStatus = ANIM_STATUS_SCALED_OUT;
			}
		});
		animator.start();
	}

	/**
	 * Passing null tells the listener that nothing is selected.
	 */
	private void onGarmentSelected(Garment garment)
	{
		if (onGarmentSelectedListener != null)
		{
			onGarmentSelectedListener.onGarmentSelected(garment);
		}
	}
}
