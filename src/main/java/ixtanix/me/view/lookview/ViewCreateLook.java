/*
 * Draws the tile grid of a look being put together and turns taps on its empty tiles into garment
 * picker requests. setLookModel must run first. It lays out the base slots as body, legs and feet,
 * or as two slots (the dress or coverall, then feet). It then appends the look's other garments up
 * to eight tiles and adds a trailing null "plus" tile when the builder reports the look ready.
 * onDraw paints the garment tiles, a gendered placeholder with a caption over each empty base
 * slot, and the plus tile. scaleEnabled makes taps on those tiles open the wardrobe instead of
 * zooming, and deleteGarment and deletePlusWithAnim keep addGarmentPosition in step with the tile
 * list.
 */
package ixtanix.me.view.lookview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.LookItemType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import selvevik.uitoolkit.Views;

import ixtanix.me.core.session.SessionContext;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.ui.dressme.looks.PresenterEditLookBase;

public class ViewCreateLook extends LookViewImagesScalable {

    private LookBuilder lookBuilder;
    private Gender gender;
    private PresenterEditLookBase presenter;
    /**
     * Which base slots hold a garment: index 0 body, 1 legs, 2 feet, or in two-slot mode 0 the
     * dress or coverall and 1 feet. A false entry gets a placeholder, and a tap on it opens the
     * picker.
     */
    boolean[] baseGarments = new boolean[3];
    boolean isDressBase;
    boolean isCoverAll;
    /**
     * Index of the trailing empty tile that opens the multi-garment picker; -1 means there is no
     * such tile, and both onDraw and scaleEnabled test for it.
     */
    private int addGarmentPosition = -1;
    /**
     * 3 normally, 2 once setLookModel finds a dress or coverall base; it bounds the placeholder
     * loop in onDraw and the base-slot check in scaleEnabled.
     */
    int baseGarmentsCount = 3;
    private Paint stubPaint;
    private Paint textPaint;
    /**
     * Vertical shift from a tile's centre to its caption baseline for the legs placeholder; the
     * body shift is computed on each draw from the placeholder height.
     */
    float legsOffset;
    private float bodyOffset;
    float feetOffset;

    float plusTextOffset;
    private String stringAddGarment;

    /**
     * Indexed 0 body, 1 legs, 2 feet, and filled by setLookModel according to the user's gender,
     * so onDraw depends on that call having run.
     */
    List<Bitmap> baseItemsPlaceholders = new ArrayList<>();
    List<String> baseItemsText = new ArrayList<>();

    Bitmap plus;

    public ViewCreateLook(Context context) {
        super(context);
        init(context);
    }

    public ViewCreateLook(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewCreateLook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        stubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stubPaint.setColor(getContext().getResources().getColor(R.color.patterns_divider_color));
        stubPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.palette_white));
        textPaint.setStyle(Paint.Style.FILL);
        Typeface type = Typeface.create("sans-serif-light", Typeface.NORMAL);
        textPaint.setTypeface(type);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_16));

        legsOffset = getResources().getDimension(R.dimen.size_56);
        feetOffset = getResources().getDimension(R.dimen.size_40);
        bodyOffset = getResources().getDimension(R.dimen.size_18);
        plusTextOffset = getResources().getDimension(R.dimen.size_8);

        stringAddGarment = getContext().getString(R.string.add_garment_into_look);
    }

    /**
     * Decodes the plus icon and enlarges it by 30% when the look has three or fewer garments, e.g.
     * a 40×40 bitmap becomes 52×52; the unscaled original is recycled once replaced.
     */
    public Bitmap scaleImage(int garmentsSize) {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.look_plus_add_garment);
        if (garmentsSize <= 3) {
            // 130% if at most 3 garments
            Bitmap bigImage = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * 1.3), (int) (image.getHeight() * 1.3), true);
            image.recycle();
            image = bigImage;
        }
        return image;
    }

    @Override
    public void deleteGarment(Garment g) {
        // With eight tiles and no plus tile, a null slot with a transparent paint and zero size is
        // appended so paints and bitmapSizes stay index-aligned with garments. This leaves a tile
        // free to become the plus tile after the removal below.
        if (garments.size() == 8 && addGarmentPosition == -1) {
            garments.add(null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.TRANSPARENT);
            paints.add(paint);
            bitmapSizes.add(0);
        }
        super.deleteGarment(g);
        // After the removal, a ready look gets the plus tile in the last position, and the icon is
        // sized for the garment count excluding that tile.
        if (lookBuilder.isReady(gender)) {
            plus = scaleImage(garments.size() - 1);
            addGarmentPosition = garments.size() - 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paints == null || imageRects == null) {  // Nothing to draw until images are set up
            return;
        }
        // Three modes: while animRects is set, every tile is painted from it back to front; in
        // animStatus 2 only the moving rect is drawn; otherwise the full static layout below is
        // drawn.
        if (animRects != null) {
            for (int i = paints.size() - 1; i >= 0; i--) {
                canvas.drawRect(animRects[i], paints.get(i));
            }
        } else if (animStatus == 2) {
            if (animRect != null) {
                canvas.drawRect(animRect, animPaint);
            }
        } else {
            int i = 0;
            for (Paint p : paints) {
                // Reference comparison: the tile being animated is left to the final animRect draw
                // so it is not painted twice.
                if (imageRects[i] != animRect) {
                    canvas.drawRect(imageRects[i], p);
                }
                i++;
            }
            float offset = 0;
            for (i = 0; i < baseGarmentsCount; i++) {
                if (baseGarments[i]) {
                    continue;
                }
                Bitmap itemPlaceholder;
                String text;
                // setLookModel marks slot 0 filled in both two-slot cases, so the only empty base
                // slot there is index 1, which uses the feet artwork and caption.
                if (baseGarmentsCount == 2) {
                    itemPlaceholder = baseItemsPlaceholders.get(2);
                    offset = feetOffset;
                    text = baseItemsText.get(2);
                } else {
                    itemPlaceholder = baseItemsPlaceholders.get(i);
                    if (i == 0) {
                        // The body caption sits half a placeholder height below the tile centre,
                        // raised by bodyOffset; e.g. a 120 px placeholder with bodyOffset 18 puts
                        // it 42 px below centre.
                        offset = ((itemPlaceholder.getHeight() / 2) - bodyOffset);
                    }
                    if (i == 1) {
                        offset = legsOffset;
                    }
                    if (i == 2) {
                        offset = feetOffset;
                    }
                    text = baseItemsText.get(i);
                }

                // Centres the placeholder bitmap inside the tile; the outline is drawn over it
                // afterwards.
                int itemsLeft = (int) (imageRects[i].left + (imageRects[i].right - imageRects[i].left - itemPlaceholder.getWidth()) / 2f);
                int itemsTop = (int) (imageRects[i].top + (imageRects[i].bottom - imageRects[i].top - itemPlaceholder.getHeight()) / 2f);
                canvas.drawBitmap(itemPlaceholder, itemsLeft, itemsTop, null);
                canvas.drawRect(imageRects[i], stubPaint);

                float x = imageRects[i].left + (imageRects[i].right - imageRects[i].left) / 2f;
                float y = imageRects[i].top + (imageRects[i].bottom - imageRects[i].top) / 2f + offset;
                String delimiter = "\n";
                float textHeight = textPaint.descent() - textPaint.ascent();
                // Captions may carry the line break inserted by processText, so each line is drawn
                // separately, one ascent-to-descent height lower than the last.
                for (String line : text.split(delimiter)) {
                    canvas.drawText(line, x, y, textPaint);
                    y += textHeight;
                }
            }
            i = addGarmentPosition;
            if (addGarmentPosition != -1) {
                // Tiles with an index below 4 show the icon and caption centred together as one
                // block; later tiles show only the icon.
                if (addGarmentPosition < 4) {
                    float textHeight = textPaint.descent() - textPaint.ascent();
                    float totalHeight = textHeight + plusTextOffset + plus.getHeight();

                    int left = (int) (imageRects[i].left + (imageRects[i].right - imageRects[i].left - plus.getWidth()) / 2f);
                    // Top of the block made of icon, gap and one text line; the caption baseline
                    // below is the block's bottom, e.g. a tile spanning 0–300 with a 100 px block
                    // puts the icon top at 100 and the baseline at 200.
                    int top = (int) (imageRects[i].top + (imageRects[i].bottom - imageRects[i].top - totalHeight) / 2f);
                    canvas.drawBitmap(plus, left, top, null);
                    canvas.drawRect(imageRects[i], stubPaint);
                    float x = imageRects[i].left + (imageRects[i].right - imageRects[i].left) / 2f;
                    float y = imageRects[i].top + (imageRects[i].bottom - imageRects[i].top + totalHeight) / 2f;
                    canvas.drawText(stringAddGarment, x, y, textPaint);
                } else {
                    int left = (int) (imageRects[i].left + (imageRects[i].right - imageRects[i].left - plus.getWidth()) / 2f);
                    int top = (int) (imageRects[i].top + (imageRects[i].bottom - imageRects[i].top - plus.getHeight()) / 2f);
                    canvas.drawBitmap(plus, left, top, null);
                    canvas.drawRect(imageRects[i], stubPaint);
                }
            }
            // Drawn last so the animated tile stays above the static tiles.
            if (animRect != null) {
                canvas.drawRect(animRect, animPaint);
            }
        }
    }

    @Override
    protected boolean scaleEnabled(RectF rectF, int i) {
        // The plus tile opens the multi-garment chooser.
        if (i == addGarmentPosition) {
            presenter.getLookWardrobeManager().choseGarments();
            return false;
        } else if (i < baseGarmentsCount && !baseGarments[i]) {
            switch (i) {
                case 0:
                    presenter.getLookWardrobeManager().choseGarment(BodyPart.body);
                    return false;
                case 1:
                    // In two-slot mode index 1 is the feet slot, so it asks for feet rather than
                    // legs.
                    if (baseGarmentsCount == 2) {
                        presenter.getLookWardrobeManager().choseGarment(BodyPart.feet);
                        return false;
                    } else {
                        presenter.getLookWardrobeManager().choseGarment(BodyPart.legs);
                        return false;
                    }
                case 2:
                    presenter.getLookWardrobeManager().choseGarment(BodyPart.feet);
                    return false;
                default:
                    return false;
            }
        }
        // Tiles holding a garment, including filled base slots, may scale.
        return true;
    }

    /**
     * Inserts a line break before the second space so the caption wraps, e.g. "Add a top here"
     * becomes "Add a" and " top here". Text with fewer than two spaces is returned unchanged.
     */
    private String processText(String baseItemsString) {
        StringBuilder sb = new StringBuilder(baseItemsString);
        int counter = 0;
        for (int i = 0; i < baseItemsString.length(); i++) {
            if (sb.charAt(i) == ' ') {
                counter++;
                if (counter == 2) {
                    sb.insert(i, "\n");
                    return sb.toString();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Sets lookBuilder, presenter, captions and placeholders, so it must be called before
     * deleteGarment or any tap is handled. It also registers the chosen base garments on the
     * builder through addBaseGarment.
     */
    public void setLookModel(LookBuilder lookModel, SessionContext sessionContext, final PresenterEditLookBase presenter) {

        lookBuilder = lookModel;
        gender = sessionContext.getUserInfo().getGender();
        plus = scaleImage(lookBuilder.garmentsSize());
        // Tile order list: null entries keep empty base slots at fixed positions so tile indices
        // match baseGarments.
        final List<Garment> garments = new LinkedList<>();
        this.presenter = presenter;


        // Body and legs captions are wrapped onto two lines; the feet caption is kept as it is.
        baseItemsText.add(processText(getContext().getString(R.string.add_body_garment)));
        baseItemsText.add(processText(getContext().getString(R.string.add_legs_garment)));
        baseItemsText.add(getContext().getString(R.string.add_feet_garment));

        if (sessionContext.getUserInfo().getGender() == Gender.f) {
            baseItemsPlaceholders.add(BitmapFactory.decodeResource(getResources(), R.drawable.look_addbody_w));
            baseItemsPlaceholders.add(BitmapFactory.decodeResource(getResources(), R.drawable.look_addlegs_w));
            baseItemsPlaceholders.add(BitmapFactory.decodeResource(getResources(), R.drawable.look_addfeets_w));
        } else {
            baseItemsPlaceholders.add(BitmapFactory.decodeResource(getResources(), R.drawable.look_addbody_m));
            baseItemsPlaceholders.add(BitmapFactory.decodeResource(getResources(), R.drawable.look_addlegs_m));
            baseItemsPlaceholders.add(BitmapFactory.decodeResource(getResources(), R.drawable.look_addfeets_m));
        }
        Garment body = null;
        Garment legs = null;
        Garment feet = null;
        LinkedList<Garment> additionalGarments = new LinkedList<>();
        if (lookBuilder.containLookType(LookItemType.BODY)) {
            // A dress takes priority over other body garments, and a dress base switches the view
            // to two slots, body and feet.
            body = lookBuilder.getDress();
            if (body == null) {
                body = lookBuilder.getFirstGarmentForLookType(LookItemType.BODY);
            }
            baseGarments[0] = true;
            lookBuilder.addBaseGarment(body);
            if (LookItemType.isDress(body.section())) {
                baseGarmentsCount = 2;
                isDressBase = true;
            }
        } else {
            baseGarments[0] = false;
        }
        additionalGarments.add(body);
        garments.add(body);

        // A legs slot exists only in three-slot mode; LEGS_OTHER is checked before leggings.
        if (baseGarmentsCount == 3) {
            if (lookBuilder.containLookType(LookItemType.LEGS_OTHER)) {
                legs = lookBuilder.getFirstGarmentForLookType(LookItemType.LEGS_OTHER);
                baseGarments[1] = true;
                lookBuilder.addBaseGarment(legs);
                // A coverall also covers the body, so the body garment is dropped from the tiles
                // and from the builder's base. Slot 0 becomes the coverall and is marked filled.
                if (LookItemType.isCoverAll(legs)) {
                    baseGarmentsCount = 2;
                    isCoverAll = true;
                    baseGarments[0] = true;
                    additionalGarments.remove(body);
                    garments.remove(body);
                    lookBuilder.removeBaseGarment(body);
                }
            } else if (lookBuilder.containLookType(LookItemType.LEGS_LEGGINS)) {
                legs = lookBuilder.getFirstGarmentForLookType(LookItemType.LEGS_LEGGINS);
                baseGarments[1] = true;
                lookBuilder.addBaseGarment(legs);
            } else {
                baseGarments[1] = false;
            }
            additionalGarments.add(legs);
            garments.add(legs);
        }
        if (lookBuilder.containLookType(LookItemType.FEET)) {
            feet = lookBuilder.getFirstGarmentForLookType(LookItemType.FEET);
            // Feet is always the last base slot: index 2 normally, 1 in two-slot mode.
            baseGarments[baseGarmentsCount - 1] = true;
            lookBuilder.addBaseGarment(feet);
        } else {
            baseGarments[baseGarmentsCount - 1] = false;
        }
        additionalGarments.add(feet);
        garments.add(feet);
        // additionalGarments holds the base garments so they are not added a second time.
        setUpAdditionalItems(additionalGarments, lookBuilder, garments);

        boolean isReady = lookBuilder.isReady(sessionContext.getUserInfo().getGender());
        // The plus tile is added only while the list is under the eight-tile limit.
        if (isReady && garments.size() < 8) {
            addGarmentPosition = garments.size();
            garments.add(null);
        }
        // Deferred to the message queue so setImages, the bitmap requests and the caption size
        // check run after this call returns; checkLegsBitmapForScale reads getHeight().
        post(new Runnable() {
            @Override
            public void run() {
                ViewCreateLook.this.setImages(garments);
                ViewCreateLook.this.requestBitmaps(presenter.getPicassoHelper());
                checkLegsBitmapForScale();
                Views.post(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
            }
        });
    }

    /**
     * Shrinks the text size if the legs placeholder text doesn't fit.
     */
    private void checkLegsBitmapForScale() {
        // Estimates the legs caption bottom as a quarter of the height plus legsOffset plus one
        // text line, and compares it with half the height minus padding. On overflow the size
        // drops to 14, is re-checked against two lines, and then drops to 12. getHeight()/4 is
        // integer division, and the smaller size applies to every caption.
        float textHeight = textPaint.descent() - textPaint.ascent();
        int padding = getResources().getDimensionPixelSize(R.dimen.size_4);
        if (getHeight() / 4 + legsOffset + textHeight > getHeight() / 2 - padding) {
            textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_14));
            textHeight = (textPaint.descent() - textPaint.ascent()) * 2;
            if (getHeight() / 4 + legsOffset + textHeight > getHeight() / 2 - padding) {
                textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_12));
            }
        }
    }

    /**
     * Looks up the wardrobe sections for the item type's body part and returns the first garment
     * of the first section, or null when there is none.
     */
    private Garment getRandomGarmentFromWardrobe(LookItemType bodyPart) {
        SectionsModel sectionsModel = presenter.getLookWardrobeManager().getSectionsForBodyPart(bodyPart.getBodyPart());
        return sectionsModel != null && !sectionsModel.isEmpty() ? sectionsModel.getSections().get(0).getGarments().get(0) : null;
    }

    /**
     * Appends builder garments not already used as base slots, in map iteration order, and stops
     * once the list reaches eight tiles; an empty builder adds nothing.
     */
    private void setUpAdditionalItems(LinkedList<Garment> additionalGarments, LookBuilder lookBuilder, List<Garment> garments) {
        if (!lookBuilder.isEmpty()) {
            for (Map.Entry<LookItemType, List<Garment>> entry : lookBuilder.getGarmentsMap().entrySet()) {
                for (Garment garment : entry.getValue()) {
                    if (!additionalGarments.contains(garment)) {
                        garments.add(garment);
                        if (garments.size() == 8) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void deletePlusWithAnim(int width) {
        // Cleared first so that onDraw and scaleEnabled stop treating the tile as the plus tile
        // while animStatus 5 runs.
        addGarmentPosition = -1;
        animStatus = 5;
        super.deletePlusWithAnim(width);
    }

    /**
     * Passes the width spec for both dimensions, so the view measures as a square sized by its
     * width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Set square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
