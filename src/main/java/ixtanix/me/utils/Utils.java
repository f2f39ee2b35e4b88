/*
 * Static helpers for images, files, relative times, view animations, colours and text case.
 * Bitmaps flow into a shared image cache: createLookBitmap draws an overlay and hands the result
 * to saveImageToCommonCache, which resolves the folder through getCacheDir and writes it with
 * saveBitmapToFile. cleanupCommonCache empties that same folder. The fade helpers all route
 * through fadeAnimation. copyFileFromAssets streams through copy and copyLarge. Several methods
 * read resources through App.getAppContext(), so the application context must be set up before
 * they are called.
 */
package ixtanix.me.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v7.graphics.Palette;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.utils.animation.OnAnimationEndListener;
import ixtanix.me.utils.animation.SimpleAnimationListener;

/**
 * Only static members; the fields below are the only state the class holds between calls.
 */
public class Utils {

    public static final String APP_MARKET_LINK = "";
    /**
     * Read buffer size for copyLarge, 4096 bytes per read.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /**
     * Appended to the cache root by string concatenation in getCacheDir, so the leading slash is
     * what separates it from the root path.
     */
    private static String COMMON_IMAGE_CACHE = "/ixtanix/cache/common/img/";
    /**
     * Durations in milliseconds; ONE_DAY works out to 86,400,000.
     */
    public static final long ONE_HOUR = 3600 * 1000;
    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60 * ONE_SECOND;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final int DELETE_ANIM_DURATION = 500;
    public static final int HIDE_TIP_DELAY = 1500;
    /**
     * Default length in milliseconds for fadeOutView and the one-argument fadeInView.
     */
    public static final int FADE_ANIM_DURATION = 300;


    /**
     * Writes at JPEG quality 100 and returns compress's own success flag; a failure to open the
     * file propagates as IOException, and the stream is closed in every case.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);

            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        } finally {
            closeQuietly(fOut);
        }
    }

    public static File getCacheDir(Context context) {
        // Prefers external cache storage and falls back to internal cache when the platform
        // reports none available.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File cacheDir = new File(dir + COMMON_IMAGE_CACHE) ;
        // The mkdirs result is ignored, so the File is returned even if the directory could not be
        // created.
        cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * Returns the written file, or null when compression reports false or any IOException occurs.
     */
    public static File saveImageToCommonCache(Bitmap bitmap, Context context) {
        File dir = Utils.getCacheDir(context);
        File image = new File(dir, Utils.generateTempPngImageName());
        try {
            // The createNewFile result is ignored; if a file with the same name exists,
            // FileOutputStream overwrites it.
            image.createNewFile();
            if (! saveBitmapToFile(bitmap, image)) {
                image = null;
            }
        } catch (IOException e) {
            // Here image still refers to the target path, so the log names the file that failed
            // before it is cleared.
            Log.e("saveImageToCommonCache", "save file " + image, e);
            image = null;
        }

        return image;
    }

    /**
     * Deletes only the direct entries of the cache folder; File.delete does not remove a
     * subdirectory that still has contents.
     */
    public static void cleanupCommonCache(Context context) {
        File cacheDir = getCacheDir(context);
        String [] files = cacheDir.list();
        // list() returns null when the path is not a readable directory, in which case there is
        // nothing to delete.
        if (files == null) {
            return;
        }
        for (String file : files) {
            new File(cacheDir, file).delete();
        }
    }

    /**
     * Names are unique only per millisecond, so two saves within the same millisecond get the same
     * name.
     */
    private static String generateTempPngImageName() {
        return "img_" + System.currentTimeMillis() + ".png";
    }

    /**
     * Scales the bitmap and crops it to a toSize square.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int toSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float minSize = Math.min(width, height);

        // The scale makes the shorter side equal toSize. Example: 200x100 with toSize 50 gives
        // minSize 100, scale 0.5, scaledW 100, scaledH 50.
        float scale = toSize/minSize;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);

        int scaledW = Math.round(width*scale);
        int scaledH = Math.round(height*scale);
        // Excess beyond toSize is converted back to source pixels by dividing by scale; in the
        // example offsetW is (100-50)/0.5 = 100 and offsetH is 0.
        int offsetW = (int) ((scaledW - toSize) / scale);
        int offsetH = (int) ((scaledH - toSize) / scale);

        // The region (x 100, y 0, 100x100 in the example) is scaled by the matrix, giving a 50x50
        // result.
        return Bitmap.createBitmap(
                bitmap,
                offsetW,
                offsetH,
                width - offsetW,
                height - offsetH, scaleMatrix, true
        );
    }

    /**
     * Creates missing parent folders and the file, then streams the asset across. Any IOException
     * is rethrown unchecked, and both streams are closed even when opening failed, because
     * closeQuietly skips nulls.
     */
    public static void copyFileFromAssets(String assetName, File destination, Context context) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(assetName);
            if (! destination.exists()) {
                destination.getParentFile().mkdirs();
                destination.createNewFile();
            }
            os = new FileOutputStream(destination);

            copy(is, os);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Copies with a single channel transfer from offset 0. FileOutputStream creates or truncates
     * dst. Exceptions propagate after both streams are closed.
     */
    public static void copy(File src, File dst) throws IOException {
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            closeQuietly(inStream);
            closeQuietly(outStream);
        }
    }


    public static boolean isLocal(String uri) {
        return uri != null && ! uri.startsWith("http");
    }

    /**
     * Unlike isLocal, this expects a non-null path.
     */
    public static boolean isContent(String path) {
        return path.startsWith("content://");
    }

    /**
     * Picks the largest unit whose count is positive: years, months, weeks, days, hours, minutes,
     * seconds. Anything under 5 seconds, including a time later than now, reads as just now.
     */
    public static CharSequence getRelativePastTime(long time, long now) {
        long deltaTime = now - time;
        String yearsString;
        if (deltaTime < 5 * ONE_SECOND) {
            yearsString = App.getAppContext().getString(R.string.interval_just_now);
        } else {
            // Treating the delta as a UTC instant after the epoch turns it into calendar fields.
            // YEAR minus 1970 gives whole years, and MONTH (0-11) gives whole months beyond those.
            // Example: a 40-day delta lands in February 1970, so years is 0, months is 1, and the
            // one-month string is used.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTimeInMillis(deltaTime);
            int years = calendar.get(Calendar.YEAR) - 1970;
            yearsString = getPluralsString(years, R.string.interval_year, R.string.interval_years_2_4, R.string.interval_years);
            if (yearsString == null) {
                int months = calendar.get(Calendar.MONTH);
                String monthsString = getPluralsString(months, R.string.interval_month, R.string.interval_months_2_4, R.string.interval_months);
                if (monthsString != null) {
                    yearsString = monthsString;
                } else {
                    // Reached only when MONTH is 0, so the delta is under 31 days; weeks, days,
                    // hours and the rest are taken from the whole delta, not from a remainder.
                    // Example: 10 days gives weeks 1.
                    int weeks = (int) (deltaTime / (7 * ONE_DAY));
                    String weeksString = getPluralsString(weeks, R.string.interval_week, R.string.interval_weeks_2_4, R.string.interval_weeks);
                    if (weeksString != null) {
                        yearsString = weeksString;
                    } else {
                        int days = (int) (deltaTime / ONE_DAY);
                        String daysString = getPluralsString(days, R.string.interval_day, R.string.interval_days_2_4, R.string.interval_days);
                        if (daysString != null) {
                            yearsString = daysString;
                        } else {
                            int hours = (int) (deltaTime / ONE_HOUR);
                            String hoursString = getPluralsString(hours, R.string.interval_hour, R.string.interval_hours_2_4, R.string.interval_hours);
                            if (hoursString != null) {
                                yearsString = hoursString;
                            } else {
                                int minutes = (int) (deltaTime / ONE_MINUTE);
                                String minutesString = getPluralsString(minutes, R.string.interval_minute, R.string.interval_minutes_2_4, R.string.interval_minutes);
                                if (minutesString != null) {
                                    yearsString = minutesString;
                                } else {
                                    int seconds = (int) (deltaTime / ONE_SECOND);
                                    String secondsString = getPluralsString(seconds, R.string.interval_second, R.string.interval_seconds_2_4, R.string.interval_seconds);
                                    if (secondsString != null) {
                                        yearsString = secondsString;
                                    } else {
                                        yearsString = "";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return yearsString;
    }

    /**
     * Returns null for zero or negative counts, which tells the caller to try the next smaller
     * unit. Otherwise the count picks a resource: 1 uses oneId, 2 to 4 use from2to4Id, and 5 or
     * more use other, so 3 uses from2to4Id and 21 uses other. The count is also the format
     * argument.
     */
    private static String getPluralsString(int value, int oneId, int from2to4Id, int other) {
        return value > 0 ? ((value == 1) ? getString(oneId, value) :
                ((value > 1 && value < 5) ? getString(from2to4Id, value) : getString(other, value)))
                : null;
    }

    /**
     * The int is passed as the single format argument of the string resource.
     */
    private static String getString(int stringId, int format) {
        return App.getAppContext().getString(stringId, format);
    }

    /**
     * Grows the view vertically from zero height over 300 ms. The scale pivot defaults to the
     * view's top-left corner, so it unfolds downward. Visibility is not changed.
     */
    public static void scaleIn(View view) {
        Animation animation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Mirror of scaleIn. No fill-after is set, so the view is drawn at full size again once the
     * animation ends.
     */
    public static void scaleOut(View view) {
        Animation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Fades alpha from one value to another after offset ms. On completion it applies
     * finalVisibility and then notifies the optional listener.
     */
    public static void fadeAnimation(final View view, float from, float to, int duration, int offset, final int finalVisibility, final OnAnimationEndListener listener) {
        // A fade starting from fully opaque is skipped when the view is already invisible or gone;
        // the listener is then never called.
        if ((view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) && (from == 1f)) {
            return;
        }
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        animation.setStartOffset(offset);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation is cleared before the visibility change so the view's final look
                // comes from finalVisibility alone.
                view.clearAnimation();
                view.setVisibility(finalVisibility);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        view.startAnimation(animation);
    }

    /**
     * With toTop the view slides up from one own height below into place. Otherwise it slides down
     * by its height and then Views.gone is applied. A view not yet laid out has height 0 and does
     * not move.
     */
    public static void animateAppearVertical(final View target, final boolean toTop, final OnAnimationEndListener listener) {
        final float from;
        final float to;
        if (toTop) {
            from = target.getHeight();
        } else {
            from = 0.0f;
        }
        if (toTop) {
            to = 0.0f;
        } else {
            to = target.getHeight();
        }
        Animation animation = new TranslateAnimation(0.0f, 0.0f, from, to);
        animation.setDuration(300);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation anim) {
                // The listener runs before Views.gone is called on the target.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                if (! toTop) {
                    Views.gone(target);
                }
            }
        });

        target.startAnimation(animation);
    }

    public static String getTime(long lastTimeStamp) {
        String s;

        // A zero timestamp yields the literal "0" instead of the epoch date.
        if (lastTimeStamp == 0) {
            s = "0";
        } else {
            // Formats in the default time zone and locale, with day/month/year and
            // hour/minute/second groups joined by "::".
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy::HH/mm/ss" );
             s = formatter.format(new Date(lastTimeStamp));
        }
        return s;
    }

    /**
     * Copies the bitmap into a new ARGB_8888 bitmap through a circular clip. Pixels outside the
     * circle keep the new bitmap's transparent start value.
     */
    public static Bitmap getBitmapClippedCircle(Bitmap bitmap, int offset) {

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        final Path path = new Path();
        // The radius is half the shorter side minus offset; a 100x80 bitmap with offset 4 gives
        // centre (50,40) and radius 36.
        path.addCircle(width / 2,
                height / 2,
                (Math.min(width, height) / 2 - offset),
                Path.Direction.CCW);

        final Canvas canvas = new Canvas(outputBitmap);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }

    public static File createLookBitmap(Look look, Bitmap bitmap, Context context) {
        // Keeps the top 329 pixel rows at full width; Bitmap.createBitmap throws if the source is
        // shorter than that.
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), 329);
        final Canvas canvas = new Canvas(croppedBitmap);
        Paint semiTransparentRectPaint = new Paint();
        semiTransparentRectPaint.setColor(Color.argb(127, 0, 0, 0));
        semiTransparentRectPaint.setStyle(Paint.Style.FILL);
        // The overlay bar is 48 px tall across the bottom, with 20 px side padding and 28 px text.
        int rectHeight = 48;
        int paddingSide = 20;
        Rect rect = new Rect(0, croppedBitmap.getHeight() - rectHeight,
                croppedBitmap.getWidth(), croppedBitmap.getHeight());
        canvas.drawRect(rect, semiTransparentRectPaint);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(R.color.palette_white));
        paint.setTextSize(28);
        Rect textBounds = new Rect();
        String likesText = String.valueOf(look.likesCount());
        paint.getTextBounds(likesText, 0, likesText.length(), textBounds);
        int x = croppedBitmap.getWidth() - textBounds.width() - paddingSide;
        // Baseline that vertically centres the like count in the bar. With a text height of 20,
        // the baseline is 14 + 20 = 34 px below the bar's top.
        int y = croppedBitmap.getHeight() - rectHeight + (rectHeight - textBounds.height()) / 2 + textBounds.height();
        canvas.drawText(likesText, x, y, paint);
        Bitmap heart = BitmapFactory.decodeResource(context.getResources(), R.drawable.like_active_ico);
        // The heart sits 5 px left of the count text and is centred in the bar by its own height.
        canvas.drawBitmap(heart, croppedBitmap.getWidth() - textBounds.width() - paddingSide - heart.getWidth() - 5, croppedBitmap.getHeight() - rectHeight + (rectHeight - heart.getHeight()) / 2, paint);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.sharing_logo_ico);
        // The logo is placed at the left padding and centred the same way.
        canvas.drawBitmap(logo, paddingSide, croppedBitmap.getHeight() - rectHeight + (rectHeight - logo.getHeight()) / 2, paint);
        // Returns the cached file, or null when saving fails.
        return saveImageToCommonCache(croppedBitmap, context);
    }

    /**
     * Ignores nulls and swallows IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {
            }
        }
    }


    /**
     * Returns the byte count, or -1 when it exceeds int range; neither stream is closed here.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0;
        int n = 0;
        // Reads until end of stream, writing exactly the n bytes each read returned; the output is
        // not flushed.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void openAppOnMarket(Activity context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for any entry it cannot parse.
     */
    public static int[] getColorsValues(List<String> colors) {
        int [] result = new int[colors.size()];
        for (int i=0; i< colors.size(); i++) {
            result[i] = Color.parseColor(colors.get(i));
        }
        return result;
    }

    public static int[] getColorsValues(String colorsRaw) {
        // Splits on commas without trimming, so "#FF0000,#00FF00" yields two colours while a space
        // after a comma makes parsing fail.
        String [] colors = colorsRaw.split(",");
        int [] result = new int[colors.length];
        for (int i=0; i< colors.length; i++) {
            result[i] = Color.parseColor(colors[i]);
        }
        return result;
    }

    /**
     * Keeps the order of look.garments().
     */
    public static List<String> getGarmentsImagesUri(Look look) {
        List<String> list = new ArrayList<>(look.garments().size());
        for (Garment garment : look.garments()) {
            list.add(garment.photoUrl());
        }
        return list;
    }

    /**
     * Does nothing if the view is already invisible or gone, because of the guard in
     * fadeAnimation.
     */
    public static void fadeOutView(View view) {
        Utils.fadeAnimation(view, 1, 0, FADE_ANIM_DURATION, 0, View.INVISIBLE, null);
    }

    public static void fadeInView(View view) {
        // Skips views that are already visible; the overload below does not check visibility.
        if (view.getVisibility() != View.VISIBLE) {
            Utils.fadeAnimation(view, 0, 1, FADE_ANIM_DURATION, 0, View.VISIBLE, null);
        }
    }

    public static void fadeInView(View view, int offset, int duration) {
        Utils.fadeAnimation(view, 0, 1, duration, offset, View.VISIBLE, null);
    }

    /**
     * Returns the swatch with the highest population; Collections.max throws
     * NoSuchElementException on an empty swatch list.
     */
    public static Palette.Swatch getDominantSwatch(Palette palette) {
        return Collections.max(palette.getSwatches(), new Comparator<Palette.Swatch>() {
            @Override
            public int compare(Palette.Swatch sw1, Palette.Swatch sw2) {
                return sw1.getPopulation() - sw2.getPopulation();
            }
        });
    }


    public static boolean isColorDark(int color){
        // Perceived luminance with weights 0.299, 0.587 and 0.114, inverted to darkness. Pure red
        // gives 1 - 76.2/255, about 0.70, so it is dark. Grey 128 gives about 0.498, so it is
        // light.
        double darkness = 1 - (0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color))/255;
        if(darkness<0.5){
            return false; // It's a light color
        }else{
            return true; // It's a dark color
        }
    }

    /**
     * The size is truncated to int and the aspect ratio is not kept.
     */
    public static Bitmap scaleSquareImage(float size, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, (int) size, (int)size, true);
    }

    /**
     * Swallows any Exception the runnable throws; Errors still propagate.
     */
    public static void safeAction(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception nse) {
        }
    }


    /**
     * Decodes in two passes, first only the bounds and then a subsampled bitmap, and then scales
     * to fit inside dstWidth x dstHeight. Failures are logged, not thrown.
     */
    public static void scalePhoto(File input, File output, int dstWidth, int dstHeight) {
        try {
            InputStream in = new FileInputStream(input);
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int inWidth = options.outWidth;
            int inHeight = options.outHeight;

            InputStream inSample = new FileInputStream(input);
            options.inJustDecodeBounds = false;
            // Integer ratio of source to target. Example: 4000x3000 to 800x600 asks for 5, which
            // the decoder rounds down to a power of two, 4, giving 1000x750.
            options.inSampleSize = Math.max(inWidth/dstWidth, inHeight/dstHeight);

            Bitmap roughBitmap = BitmapFactory.decodeStream(inSample,null, options);
            inSample.close();

            Matrix m = new Matrix();
            RectF inRect = new RectF(0, 0, roughBitmap.getWidth(), roughBitmap.getHeight());
            RectF outRect = new RectF(0, 0, dstWidth, dstHeight);
            // CENTER fits with one uniform scale, so values[0] and values[4] are equal. In the
            // example min(800/1000, 600/750) is 0.8, giving 800x600.
            m.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
            float[] values = new float[9];
            m.getValues(values);

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(roughBitmap, (int) (roughBitmap.getWidth() * values[0]), (int) (roughBitmap.getHeight() * values[4]), true);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(output);
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                Log.e("Image", e.getMessage(),e);
            } finally {
                closeQuietly(out);
            }
        } catch (IOException e) {
            Log.e("Image", e.getMessage(), e);
        }
    }

    /**
     * Returns null or empty input unchanged and upper-cases only the first character, so "hello
     * world" becomes "Hello world".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return s;
        }
        char[] chars = s.toCharArray();
        chars[0] = Character.toUpperCase(chars[0]);
        return new String(chars);
    }

    public static void capitalize(TextView textView) {
        // Replaces the text with a plain String, so any styling spans are dropped.
        textView.setText(capitalize(textView.getText().toString()));
    }

    public static String capitalize(int stringId) {
        return capitalize(App.getAppContext().getResources().getString(stringId));
    }

    /**
     * Null becomes an empty string, and upper-casing follows the app configuration's locale.
     */
    public static String toUpperCase(String value) {
        return (value == null ? "" : value).toUpperCase(App.getAppContext().getResources()
                .getConfiguration().locale);
    }

    public static void toUpperCase(TextView v) {
        // Upper-cases with the view's resource locale, leaving a null text untouched.
        if (v.getText() != null) {
            v.setText(v.getText().toString().toUpperCase(v.getResources().getConfiguration().locale));
        }
    }
}
