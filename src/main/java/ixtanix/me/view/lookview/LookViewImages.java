/*
 * Shows up to eight garment photos as one square mosaic, covers the corners with a frame in the
 * background colour and fades all photos in together. setImages must run first: on a posted
 * runnable it fixes the side length, builds the corner mask and tile rectangles, and creates one
 * transparent paint per garment. requestBitmaps then starts one Picasso load per tile. Each
 * finished load becomes a shader on that tile's paint and is reported to appearImageAnim, which
 * counts results and starts one fade when the count reaches the garment count. clear() resets the
 * shared lists and counters, and its timestamp makes callbacks from older requests be ignored.
 */
package ixtanix.me.view.lookview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.utils.picasso.SimplePicassoTarget;

public class LookViewImages extends View {

    //region constants
    private static final boolean LOG = false;
    /**
     * Upper limit on garments: setImages ignores longer lists and keeps what is already shown.
     */
    public static final int MAX_ELEMENTS_COUNT = 8;
    /**
     * Largest side, in pixels, that loadImage asks Picasso to decode.
     */
    public static final int MAX_IMAGE_SIZE = 632;
    //endregion
    float h, w;
    /**
     * Side of the square view in pixels. If it is still 0 when setImages runs its layout, the view
     * width is used.
     */
    protected int size;
    public PicassoHelper picassoHelper;
    final Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Path roundPath = new Path();
    /**
     * Holds every pending Picasso target so that clear() can cancel it.
     */
    final List<Target> targets = new ArrayList<>(4);
    /**
     * Static and public, so it is shared by every instance. calculateDrawingRects sets it to 1
     * before each layout.
     */
    public static int dividerSize = 2;
    protected Rect clip = new Rect();
    /**
     * Tile bounds, indexed like paints and garments.
     */
    RectF[] imageRects;
    /**
     * One paint per garment. A tile is drawn with its paint, which gets a bitmap shader once its
     * photo arrives.
     */
    ArrayList<Paint> paints;
    /**
     * Decoded width per tile. Starts as 0 and is null until requestBitmaps has run.
     */
    protected ArrayList<Integer> bitmapSizes;
    final List<Garment> garments = new ArrayList<>(4);
    /**
     * Time of the last clear(). Load callbacks from requests started earlier are dropped.
     */
    private long clearTimestamp;
    protected float bitmapScale;

    private boolean imagesRequested;
    /**
     * Number of tiles that have loaded, failed or been skipped since the last clear().
     */
    private int imagesReady;
    private OnBitmapLoadedListener onBitmapsLoadedListener;

    public LookViewImages(Context context) {
        super(context);
    }

    public LookViewImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LookViewImages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImages(List<Garment> garmentsList) {
        roundPaint.setColor(getResources().getColor(R.color.bg_color_base));
        roundPaint.setStyle(Paint.Style.FILL);
        roundPath.setFillType(Path.FillType.EVEN_ODD);

        // The limit is checked before clear(), so an oversized list leaves the current images
        // untouched.
        if (garmentsList.size() > MAX_ELEMENTS_COUNT) {
            return;
        }
        clear();
        // if draw before layout we can get zero width and height
        Views.post(new Runnable() {
            @Override
            public void run() {
                // An explicit setSize value wins; otherwise the measured width is used, which may
                // still be 0 before layout.
                if (size == 0) {
                    size = getWidth();
                }
                roundPath.reset();
                // The square is one pixel bigger than the view on each side, so the mask also
                // covers the anti-aliased edge.
                roundPath.addRect(-1, -1, size + 1, size + 1, Path.Direction.CW);
                roundPath.close();
                // The radius is just under half the diagonal, so with EVEN_ODD only the corners
                // outside the circle get painted. Example: size 200 gives radius 141.4 - 2 =
                // 139.4, while a corner lies 141.4 from the centre.
                float radius = (float) (size / Math.sqrt(2)) - 2;

                roundPath.addCircle(size / 2, size / 2, radius, Path.Direction.CW);
                roundPath.close();
                int count;
                count = garmentsList.size();
                // Paints, garments and imageRects are built in the same order, so index i refers
                // to the same tile in each.
                paints = new ArrayList<>(count);
                calculateDrawingRects(count);
                garments.clear();
                for (int i = 0; i < count; i++) {
                    paints.add(createNewPaint());
                    garments.add(garmentsList.get(i));
                    // Colour 0 is fully transparent, so the tile shows nothing until a shader is
                    // set.
                    paints.get(i).setColor(0);
                }
                invalidate();
            }
        });
    }

    /**
     * The helper is stored even on a repeat call, but loads start only once until the next
     * clear().
     */
    public void requestBitmaps(final PicassoHelper picassoHelper) {
        this.picassoHelper = picassoHelper;
        if (imagesRequested) {
            return;
        }
        Views.post(new Runnable() {
            @Override
            public void run() {
                // If setImages has not laid out yet or the list is empty, the flag stays false, so
                // a later call can try again.
                if (paints == null) {
                    return;
                }
                if (garments.size() == 0) {
                    return;
                }

                // Zero-filled so that getBitmapSize returns 0 for tiles that are still loading.
                bitmapSizes = new ArrayList<>(paints.size());
                for (int i = 0; i < paints.size(); i++) {
                    bitmapSizes.add(0);
                }
                for (int i = 0; i < paints.size(); i++) {
                    if (garments.get(i) != null) {
                        requestBitmap(garments.get(i).photoUrl(), paints.get(i), i, picassoHelper);
                    } else {
                        // An empty slot loads nothing but still counts as done; a spare paint
                        // keeps the slot itself clear.
                        appearImageAnim(imageRects[i], new Paint());
                    }
                }
                // Set inside the runnable, so two calls made before it runs can both post a
                // request pass.
                imagesRequested = true;
            }
        });


    }

    protected Paint createNewPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Width of the decoded bitmap, or 0 while loading. Valid only between requestBitmaps running
     * and the next clear().
     */
    protected float getBitmapSize(int position) {
        return bitmapSizes.get(position);
    }

    /**
     * Each tile is inset by dividerSize on the sides that face a neighbour, so two tiles are 2 *
     * dividerSize apart. With 1 image, the tile covers the whole view.
     */
    void calculateDrawingRects(int imagesCount) {
        // Because this runs on every layout pass, tiles always end up two pixels apart whatever
        // the field held before.
        dividerSize = 1;
         imageRects = new RectF[imagesCount];
        // Layouts use integer division. For size 300, case 2 gives [0,0,149,300] and
        // [151,0,300,300]. For size 301, size / 3 * 2 is 200, not 200.67.
        switch (imagesCount) {
            case 0:
                break;
            case 1:
                imageRects[0] = new RectF(0, 0, size, size);
                break;
            case 2:
                imageRects[0] = new RectF(0, 0, size / 2 - dividerSize, size);
                imageRects[1] = new RectF(size / 2 + dividerSize, 0, size, size);
                break;
            case 3:
                imageRects[0] = new RectF(0, 0, size / 2 - dividerSize, size);
                imageRects[1] = new RectF(size / 2 + dividerSize, 0, size, size / 2 - dividerSize);
                imageRects[2] = new RectF(size / 2 + dividerSize, size / 2 + dividerSize, size, size);
                break;

            // The quadrants are filled column by column: top-left, bottom-left, top-right,
            // bottom-right.
            case 4:
                imageRects[0] = new RectF(0, 0, size / 2 - dividerSize, size / 2 - dividerSize);
                imageRects[1] = new RectF(0, size / 2 + dividerSize, size / 2 - dividerSize, size);
                imageRects[2] = new RectF(size / 2 + dividerSize, 0, size, size / 2 - dividerSize);
                imageRects[3] = new RectF(size / 2 + dividerSize, size / 2 + dividerSize, size, size);
                break;
            // Two rows across the left two thirds, and three stacked tiles in the right third.
            case 5:
                imageRects[0] = new RectF(0, 0, size / 3 * 2 - dividerSize, size / 2 - dividerSize);
                imageRects[1] = new RectF(0, size / 2 + dividerSize, size / 3 * 2 - dividerSize, size);
                imageRects[2] = new RectF(size / 3 * 2 + dividerSize, 0, size, size / 3 - dividerSize);
                imageRects[3] = new RectF(size / 3 * 2 + dividerSize, size / 3 + dividerSize, size, size / 3 * 2 - dividerSize);
                imageRects[4] = new RectF(size / 3 * 2 + dividerSize, size / 3 * 2 + dividerSize, size, size);
                break;
            // A large top-left square of two thirds, with the five-tile frame from index 1.
            case 6:
                imageRects[0] = new RectF(0, 0, size / 3 * 2 - dividerSize, size / 3 * 2 - dividerSize);
                calculateSideFiveRects(1);

                break;

            // Two tall tiles over the left two thirds; the frame takes indices 2 to 6.
            case 7:
                calculateSideFiveRects(2);
                imageRects[0] = new RectF(0, 0, size / 3 - dividerSize, size / 3 * 2 - dividerSize);
                imageRects[1] = new RectF(size / 3 + dividerSize, 0, size / 3 * 2 - dividerSize, size / 3 * 2 - dividerSize);
                break;
            // Two small tiles in the left column, a tall tile in the middle at index 0, and the
            // frame at indices 3 to 7.
            default:
                calculateSideFiveRects(3);
                imageRects[1] = new RectF(0, 0, size / 3 - dividerSize, size / 3 - dividerSize);
                imageRects[2] = new RectF(0, size / 3 + dividerSize, size / 3 - dividerSize, size / 3 * 2 - dividerSize);
                imageRects[0] = new RectF(size / 3 + dividerSize, 0, size / 3 * 2 - dividerSize, size / 3 * 2 - dividerSize);
                break;
        }
    }

    /**
     * Fills five consecutive slots from index: bottom-left, bottom-middle, then the right third
     * from top to bottom. The caller fills the top-left two-thirds area.
     */
    private void calculateSideFiveRects(int index) {
        int left = size / 3 * 2 + dividerSize;
        int top = 0;
        int right = size;
        int bottom = size / 3 - dividerSize;
        imageRects[index + 2] = new RectF(left, top, right, bottom);
        imageRects[index + 3] = new RectF(left, size / 3 + dividerSize, size, size / 3 * 2 - dividerSize);
        imageRects[index + 4] = new RectF(left, size / 3 * 2 + dividerSize, size, size);
        imageRects[index + 1] = new RectF(size / 3 + dividerSize, size / 3 * 2 + dividerSize, size / 3 * 2 - dividerSize, size);
        imageRects[index] = new RectF(0, size / 3 * 2 + dividerSize, size / 3 - dividerSize, size);
    }

    /**
     * Tiles are drawn from last to first, and the corner mask goes on top of them.
     */
    @Override protected void onDraw(Canvas canvas) {
        if (paints != null) {
            // On a canvas more than 64 pixels wider than the view, each bitmap is drawn directly
            // with a centred crop instead of through the shader paints. This path reads the bitmap
            // back out of each tile's shader.
            if (canvas.getWidth() > getWidth() + 64) {
                for (int i = paints.size() - 1; i >= 0; i--) {
                    RectF rect = imageRects[i];
                    Bitmap bitmap = ((BitmapShaderWithBitmap) paints.get(i).getShader()).bitmap;
                    setUpClipRect(rect, bitmap);
                    canvas.drawBitmap(bitmap, clip, rect, null);
                }
            } else {
                for (int i = paints.size() - 1; i >= 0; i--) {
                    canvas.drawRect(imageRects[i], paints.get(i));
                }
            }
            canvas.drawPath(roundPath, roundPaint);
        }
    }

    /**
     * Fits the bitmap width to the longer side of the tile and crops the middle. Example: a
     * 100x200 tile and a 400x400 bitmap give scale 0.5 and clip [100,0,300,400].
     */
    protected void setUpClipRect(RectF imageRect, Bitmap bitmap) {
        w = imageRect.right - imageRect.left;
        h = imageRect.bottom - imageRect.top;
        float max = Math.max(w, h);
        bitmapScale = max / bitmap.getWidth();
        clip.left = (int) ((bitmap.getWidth() - w / bitmapScale) / 2);
        clip.right = (int) (clip.left + w / bitmapScale);
        clip.top = (int) ((bitmap.getHeight() - h / bitmapScale) / 2);
        clip.bottom = (int) (clip.top + h / bitmapScale);
    }

    public boolean scaleToRectSize() {
        return true;
    }

    /**
     * Loads one garment photo into the given tile's paint. Without a URL or tile it returns at
     * once and never reports to appearImageAnim.
     */
    protected void requestBitmap(String uri, final Paint paint, final int position, final PicassoHelper picassoHelper) {

        // Taken before any early return, so the staleness check compares the request time against
        // later clear() calls.
        final long requestBitmapTimeStamp = System.currentTimeMillis();
        if (uri == null || imageRects[position] == null) {
            return;
        }
        // The bitmap is requested at the longer side of the tile, so it covers the tile after a
        // centred crop.
        final int size = Math.max((int) imageRects[position].width(), (int) imageRects[position].height());
        SimplePicassoTarget target = new SimplePicassoTarget() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmapSizes == null) {
                    return;
                }
                if (requestBitmapTimeStamp < clearTimestamp) {
                    return;
                }
                // A delete during loading can shift the lists, so the tile is found again by its
                // paint and ignored once gone.
                int position = paints.indexOf(paint);
                if (position < 0) {
                    return;
                }
                Matrix m = new Matrix();
                bitmapSizes.set(position, bitmap.getWidth());
                // Maps the bitmap width onto that side. Example: a 400-wide bitmap for a 200 tile
                // gives scale 0.5.
                final float scale = (float) size / bitmap.getWidth();
                m.preScale(scale, scale);
                final BitmapShaderWithBitmap shader;
                shader = new BitmapShaderWithBitmap(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                // The scale goes first, then a move to the tile, then a shift by half the
                // overflow. Example: a 99x200 tile at x 101 with a 200x200 image is moved to 101,
                // then shifted left by 50.5.
                centerCrop(imageRects[position], m);
                shader.setLocalMatrix(m);
                paint.setShader(shader);

                appearImageAnim(imageRects[position], paints.get(position));
            }

            @Override public void onBitmapFailed(Drawable errorDrawable) {
                super.onBitmapFailed(errorDrawable);
                // A failed tile stays empty but counts as done, so the others still fade in.
                // Results of requests made before the last clear() are dropped, as above.
                if (bitmapSizes == null || requestBitmapTimeStamp < clearTimestamp) {
                    return;
                }
                int position = paints.indexOf(paint);
                if (position >= 0) {
                    appearImageAnim(imageRects[position], new Paint());
                }
            }
        };
        // Added so that clear() can cancel the load.
        targets.add(target);
        loadImage(picassoHelper, target, uri, size);
    }

    public void logData() {
        Matrix m = new Matrix();
    }

    /**
     * Only the last completion starts the fade. That fade raises the alpha of every tile that has
     * a shader, and the paint argument is not used.
     */
    public void appearImageAnim(final RectF imageRect, Paint paint) {
        // The fade starts once every garment has loaded, failed or been skipped as null. A
        // garment without a photo URL or tile is not counted, so the count stays short.
        imagesReady++;
        if (imagesReady == garments.size()) {
            // The fade runs over 200 ms, and each step redraws the view.
            ValueAnimator appearImageAnim = ValueAnimator.ofFloat(0, 1);
            appearImageAnim.setDuration(200);
            appearImageAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    int alpha = (int) (value * 255);
                    for (Paint paint : paints) {
                        // Tiles without a bitmap stay clear.
                        if (paint.getShader() != null) {
                            paint.setAlpha(alpha);
                        }
                    }
                    invalidate();
                }
            });
            appearImageAnim.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) {
                }

                @Override public void onAnimationEnd(Animator animation) {
                    if (onBitmapsLoadedListener != null) {
                        // The listener is called once per fade, always with null.
                        onBitmapsLoadedListener.onBitmapLoaded(null);
                    }
                }

                @Override public void onAnimationCancel(Animator animation) {
                }

                @Override public void onAnimationRepeat(Animator animation) {
                }
            });
            appearImageAnim.start();

        }
    }

    /**
     * Tiles larger than MAX_IMAGE_SIZE load the full image capped at that size. Smaller ones load
     * the thumbnail at the tile size.
     */
    protected void loadImage(PicassoHelper helper, Target target, String uri, int size) {
            if (size>MAX_IMAGE_SIZE){
                helper.picassoLoad(uri).resize(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE).into(target);
            }  else {
                helper.picassoLoadThumbNail(uri).resize(size, size).into(target);
            }
    }

    protected void loadImage(PicassoHelper helper, Target target, String uri) {
            helper.picassoLoad(uri).resize(MAX_IMAGE_SIZE, MAX_IMAGE_SIZE).into(target);
    }

    /**
     * Also runs at the start of setImages. Clearing paints makes indexOf fail in any late
     * callback, and the timestamp drops it anyway.
     */
    protected void clear() {
        if (bitmapSizes != null) {
            bitmapSizes.clear();
            bitmapSizes = null;
        }
        clearTimestamp = System.currentTimeMillis();
        if (paints != null) {
            paints.clear();
        }
        imagesReady = 0;
        imagesRequested = false;
        // Pending loads are cancelled before the list is emptied, so no callback stays reachable
        // through targets.
        for (Target target : targets) {
            PicassoHelper.cancelRequest(target);
        }
        targets.clear();
        garments.clear();
    }

    /**
     * Takes effect at the next setImages layout pass. Rectangles that already exist are not
     * recomputed.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Expects m to be scaled already, so that its shorter side matches the longer side of the
     * tile. It shifts m along the overflowing axis only.
     */
    protected void centerCrop(RectF imageRect, Matrix m) {
        m.postTranslate(imageRect.left, imageRect.top);
        if (imageRect.width() != imageRect.height()) {
            if (imageRect.width() < imageRect.height()) {
                m.postTranslate(-(imageRect.height() - imageRect.width()) / 2, 0);
            } else {
                m.postTranslate(0, -(imageRect.width() - imageRect.height()) / 2);
            }
        }
    }

    /**
     * Returns a new list without the null slots, so its indices can differ from the tile indices.
     */
    public List<Garment> getGarments() {
        List<Garment> garments = new ArrayList<>();
        for (Garment garment : this.garments) {
            if (garment!=null){
                garments.add(garment);
            }
        }
        return garments;
    }

    /**
     * The listener is read when a fade ends, so setting it late still works for a fade that is
     * running.
     */
    public void setOnBitmapsLoadedListener(OnBitmapLoadedListener onBitmapsLoadedListener) {
        this.onBitmapsLoadedListener = onBitmapsLoadedListener;
    }
}
