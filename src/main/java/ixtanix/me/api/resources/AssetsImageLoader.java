package ixtanix.me.api.resources;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.Cloth;
import com.ixtanix.me.domain.entity.cloth.ClothDetail;
import com.ixtanix.me.domain.entity.cloth.ClothDetailValue;
import com.ixtanix.me.domain.entity.cloth.ClothMetadata;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.garment.ColorsPattern;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.Logger;

public class AssetsImageLoader {
    /**
     * Both are constant strings, so the qualified forward reference yields "_white.png"; it is
     * appended after a path to pick the highlighted image.
     */
    public final static String SELECTED_PREFIX = "_white" + AssetsImageLoader.DEFAULT_PREFIX;
    public static final String DEFAULT_PREFIX = ".png";
    public static final String assetRoot = "file:///android_asset/img/";

    final Context context;
    final Gender gender;
    final String root;
    final String clothAssetPath;
    final String partAssetPath;

    public AssetsImageLoader(Context context, Gender gender) {
        this.context = context;
        this.gender = gender;
        // A width above 1000 pixels picks big/ and xxhdpi/, anything else small/ and xhdpi/.
        root = assetRoot + (isFullHD() ? "big/" : "small/");
        clothAssetPath = root + getGenderPart(gender);
        partAssetPath = assetRoot + (isFullHD() ? "xxhdpi/" : "xhdpi/");
    }

    private String getGenderPart(Gender gender) {
        return gender == Gender.m ? "male/" : "female/";
    }

    /**
     * Turns a tag into a file path: "top.shirt" becomes "top/shirt/", then the trailing slash is
     * dropped and ".png" added, giving "top/shirt.png". A rejected tag yields "", so callers end
     * up with the bare folder.
     */
    private String nameFromTag(String tag) {
        StringBuilder str = nameFromTagInternal(tag);
        if (str == null) {
            return "";
        }
        str.deleteCharAt(str.length() - 1);
        str.append(DEFAULT_PREFIX);
        return str.toString();
    }

    private StringBuilder nameFromTagInternal(String tag) {
        String[] parts = tag.split("\\.");
        // Only two or three dot-separated parts are accepted; each is followed by a slash.
        if (parts.length < 2 || parts.length > 3) {
            Logger.warn("bad tag=" + tag);
            return null;
        }
        StringBuilder res = new StringBuilder();
        for (String part : parts) {
            res.append(part).append("/");
        }
        return res;
    }

    private boolean isFullHD() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the width in the current orientation, as the display metrics report it.
        return metrics.widthPixels > 1000;
    }

    private String getPathForNode(Cloth node, String base) {
        return base + nameFromTag(node.getTag());
    }

    /**
     * Uses the loader's own gender; the overload below takes it as a parameter.
     */
    public void loadGarmentIcon(final ImageView imageView, Garment garment, PicassoHelper picasso,
                                GarmentStructureProvider garmentStructureProvider) {
        final String assetPath = getPathToGarmentIcon(garment, gender, garmentStructureProvider);
        picasso.loadAsset(assetPath, imageView);
    }

    public void loadGarmentIcon(final ImageView imageView, Garment garment, Gender gender,
                                PicassoHelper picasso, GarmentStructureProvider garmentStructureProvider) {
        final String assetPath = getPathToGarmentIcon(garment, gender, garmentStructureProvider);
        picasso.loadAsset(assetPath, imageView);
    }

    private String getPathToGarmentIcon(Garment garment, Gender gender,
                                        GarmentStructureProvider garmentStructureProvider) {
        // Only body garments with a details map can get an icon named by detail values; every
        // other case falls through to the bodypart tag icon.
        if (garment.bodyPart() == BodyPart.body && garment.tags().details != null) {
            ClothMetadata metadata = garmentStructureProvider.getClothMetadataForTag(
                    garment.tags().bodypart,
                    gender == Gender.m ? ClothMetadata.MetadataType.UNDEFINED_ICONS_MALE
                            : ClothMetadata.MetadataType.UNDEFINED_ICONS_FEMALE);
            Logger.debug("getPathToGarmentIcon = " + metadata);
            if (metadata != null) {
                StringBuilder fileNameBuilder = null;
                String[] detailsTags = metadata.getUndefinedIconsTags();
                // Every listed detail tag must have a defined value, and the values are joined
                // with '-'. For example, values "long" and "round" under bodypart "top.shirt" for
                // a male give root + "male/top/shirt/long-round.png". A missing or undefined
                // value, or an empty tag list, leaves the builder null and uses the fallback.
                for (String detailTag : detailsTags) {
                    String detailValue = garment.tags().details.get(detailTag);
                    if (detailValue == null || ClothDetailValue.isUndefined(detailValue)) {
                        fileNameBuilder = null;
                        break;
                    } else {
                        if (fileNameBuilder == null) {
                            fileNameBuilder = new StringBuilder();
                            fileNameBuilder.append(detailValue);
                        } else {
                            fileNameBuilder.append('-').append(detailValue);
                        }
                    }
                }
                if (fileNameBuilder != null) {
                    StringBuilder path = nameFromTagInternal(garment.tags().bodypart);
                    if (path != null) {
                        path.append(fileNameBuilder).append(".png");
                        return root + getGenderPart(gender) + path;
                    }
                }
            }
        }
        // Fallback: the icon named after the bodypart tag, under this instance's size folder and
        // the given gender.
        return root + getGenderPart(gender) + nameFromTag(garment.tags().bodypart);

    }

    public void loadCloth(ImageView imageView, Cloth cloth, PicassoHelper picasso) {
        String node = getPathForNode(cloth, clothAssetPath);
        picasso.loadAsset(node, imageView);
    }

    /**
     * Always reads from big/, whatever the screen width, unlike the Cloth overload.
     */
    public void loadCloth(ImageView imageView, String cloth, PicassoHelper picasso) {
        String node = assetRoot + "big/" + getGenderPart(gender) + nameFromTag(cloth);
        Logger.debug("load icon = " + node);
        picasso.loadAsset(node, imageView);
    }

    /**
     * Builds the same path as the String loadCloth, but returns it instead of loading it.
     */
    public String getAssetPathByTag(String tag) {
        String node = assetRoot + "big/" + getGenderPart(gender) + nameFromTag(tag);
        Logger.debug("load icon = " + node);
        return node;
    }

    /**
     * Returns a path without extension. Tags containing "cardigan" get a gender folder and the
     * subtype key, "sweater" or "gilet" get only the subtype key, and all others get just detail
     * and value; the cardigan check runs first.
     */
    private String getPathForDetail(ClothSubtype subtype, ClothDetail detail, ClothDetailValue value) {
        String tag = subtype.getTag();
        if (tag.contains("cardigan"))
            return partAssetPath + getGenderPart(gender) + detail.getTag() + "/" + subtype.getKey() + "/" + value.getTag();
        if (tag.contains("sweater") || tag.contains("gilet"))
            return partAssetPath + detail.getTag() + "/" + subtype.getKey() + "/" + value.getTag();

        return partAssetPath + detail.getTag() + "/" + value.getTag();
    }

    public void loadClothDetail(ClothSubtype subtype, ClothDetail detail, ClothDetailValue value, ImageView buttonImage,
                                boolean selected, PicassoHelper picasso) {
        String assetPath = getPathForDetail(subtype, detail, value);
        picasso.loadAsset(assetPath + (selected ? SELECTED_PREFIX : DEFAULT_PREFIX), buttonImage);
    }

    public void loadPattern(ColorsPattern pattern, ImageView buttonImage, boolean selected, PicassoHelper picasso) {
        // Uses the enum name in lower case, so POLKA_DOTS becomes "polka_dots".
        String assetPath = partAssetPath + "pattern/" + pattern.name().toLowerCase();
        picasso.loadAsset(assetPath + (selected ? SELECTED_PREFIX : DEFAULT_PREFIX), buttonImage);
    }

    public void loadBodyPart(BodyPart bodyPart, ImageView buttonImage, PicassoHelper picasso) {
        final StringBuilder path = new StringBuilder();
        path.append(partAssetPath + "bodypart/");
        path.append(gender.value).append("/");
        // The folder is gender.value, not male/ or female/; a null body part loads base.png.
        path.append(bodyPart == null ? "base" : bodyPart.name().toLowerCase()).append(DEFAULT_PREFIX);
        picasso.loadAsset(path.toString(), buttonImage);
    }
}
