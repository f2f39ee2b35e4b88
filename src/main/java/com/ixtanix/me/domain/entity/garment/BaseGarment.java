/*
 * Abstract garment entity that keeps classification data next to the base entity fields. There are
 * three ways to build one: empty, from a light row read, or from a full row read that resolves
 * section and subtype through cached providers and parses the JSON tags with Gson. Most accessors
 * throw ValueNotSetException while their field is unset, so the classification getters fail on a
 * lightly loaded object. invalidate refreshes an instance in place by copying field references
 * from the copy that storage returns.
 */
package com.ixtanix.me.domain.entity.garment;

import com.google.gson.Gson;
import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.schema.UserDB;
import com.ixtanix.me.domain.entity.BaseEntity;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.look.LookItemType;
import com.ixtanix.me.domain.providers.CachedProvider;
import com.ixtanix.me.domain.providers.EntitiesStorage;
import com.ixtanix.me.domain.utils.ValueNotSetException;

public abstract class BaseGarment extends BaseEntity implements Garment {
    BodyPart bodyPart = null;
    ClothSection section = null;
    ClothSubtype subtype = null;
    String rawTags = null;
    Tags tags = null;

    /**
     * Derived from the section's tag in the full constructor and carried over by shallowCopy; the
     * setters below never recompute it.
     */
    LookItemType lookItemType; // CACHED

    public BaseGarment() {
    }

    /**
     * Light read: only id, serverId, status, photo and raw tags are set. bodyPart, section,
     * subtype and lookItemType stay null, so their accessors throw, and tags() returns null.
     */
    public BaseGarment(RowAdapter<UserDB.Garments> rowAdapter) {
        id = rowAdapter.getInt(UserDB.Garments._id);
        serverId = rowAdapter.getString(UserDB.Garments.server_id);
        status = rowAdapter.getEnum(UserDB.Garments.status, EntityStatus.class);
        photoUrl = rowAdapter.getString(UserDB.Garments.photo);
        rawTags = rowAdapter.getString(UserDB.Garments.tags);
    }

    /**
     * Full read. The order matters: section must be resolved before the last line, which
     * dereferences it, so a null section from the provider ends in a NullPointerException there.
     */
    public BaseGarment(RowAdapter<UserDB.Garments> rowAdapter,
            CachedProvider<Integer, ClothSection> sectionProvider,
            CachedProvider<Integer, ClothSubtype> subtypeProvider, Gson gson) {
        id = rowAdapter.getInt(UserDB.Garments._id);
        serverId = rowAdapter.getString(UserDB.Garments.server_id);
        createdAt = rowAdapter.getLong(UserDB.Garments.created_at);
        updatedAt = rowAdapter.getLong(UserDB.Garments.updated_at);
        status = rowAdapter.getEnum(UserDB.Garments.status, EntityStatus.class);
        photoUrl = rowAdapter.getString(UserDB.Garments.photo);
        likesCount = rowAdapter.getInt(UserDB.Garments.likes_count);
        commentsCount = rowAdapter.getInt(UserDB.Garments.comments_count);
        shared = rowAdapter.getBoolean(UserDB.Garments.shared);
        bodyPart = rowAdapter.getEnum(UserDB.Garments.body_part, BodyPart.class);

        int sectionId = rowAdapter.getInt(UserDB.Garments.section_id);
        section = sectionProvider.getByKey(sectionId);

        int subtypeId = rowAdapter.getInt(UserDB.Garments.subtype_id);
        subtype = subtypeProvider.getByKey(subtypeId);

        rawTags = rowAdapter.getString(UserDB.Garments.tags);
        // Gson returns null for a null JSON string, so a row without tags leaves tags null, which
        // tags() permits.
        tags = gson.fromJson(rawTags, Tags.class);

        lookItemType = LookItemType.getForBodyPartTag(section.getTag());
    }

    /**
     * Returns an empty anonymous subclass, because the class is abstract and cannot be
     * instantiated directly.
     */
    public static BaseGarment create(RowAdapter<UserDB.Garments> rowAdapter,
            CachedProvider<Integer, ClothSection> sectionProvider,
            CachedProvider<Integer, ClothSubtype> subtypeProvider, Gson gson) {
        return new BaseGarment(rowAdapter, sectionProvider, subtypeProvider, gson) {
        };
    }

    @Override
    public BodyPart bodyPart() {
        // Each guarded accessor below follows the same rule: an unset field throws instead of
        // returning null, and the exception names the field and the object.
        if (bodyPart == null) {
            throw new ValueNotSetException("bodyPart", this);
        }
        return bodyPart;
    }

    @Override
    public ClothSection section() {
        if (section == null) {
            throw new ValueNotSetException("section", this);
        }
        return section;
    }

    @Override
    public ClothSubtype subtype() {
        if (subtype == null) {
            throw new ValueNotSetException("subtype", this);
        }
        return subtype;
    }

    @Override
    public String rawTags() {
        if (rawTags == null) {
            throw new ValueNotSetException("rawTags", this);
        }
        return rawTags;
    }

    @Override
    public Tags tags() {
        return tags; // null is allowed
    }

    @Override
    public LookItemType lookItemType() {
        if (lookItemType == null) {
            throw new ValueNotSetException("lookItemType", this);
        }
        return lookItemType;
    }

    /**
     * Reloads this garment by id and overwrites its fields in place. The returned garment must be
     * a BaseGarment, or cast throws ClassCastException. synchronized keeps two refreshes of one
     * instance from interleaving their copies.
     */
    @Override
    public synchronized void invalidate(EntitiesStorage provider) {
        Garment other = provider.getGarment(id());
        this.shallowCopy(cast(other));
    }

    /**
     * Copies references, not values: after the call both objects share the same section, subtype
     * and Tags instances, so mutating one Tags affects both.
     */
    public void shallowCopy(BaseGarment other) {
        shallowCopyOf(other);

        bodyPart = other.bodyPart;
        section = other.section;
        subtype = other.subtype;
        rawTags = other.rawTags;
        tags = other.tags;
        lookItemType = other.lookItemType;
    }

    /**
     * None of these setters touches lookItemType, so changing the section leaves the cached look
     * item type stale until a reload.
     */
    public void setBodyPart(BodyPart bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setSection(ClothSection section) {
        this.section = section;
    }

    public void setSubtype(ClothSubtype subtype) {
        this.subtype = subtype;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public void setRawTags(String rawTags) {
        this.rawTags = rawTags;
    }

    @Override
    public String toString() {
        return super.toString() +
                "bodyPart=" + bodyPart +
                ", section=" + section +
                ", subtype=" + subtype +
                ", rawTags='" + rawTags + '\'' +
                ", tags=" + tags +
                ", lookItemType=" + lookItemType +
                '}';
    }

    /**
     * Unchecked downcast that throws ClassCastException for any Garment that is not a BaseGarment.
     */
    public static BaseGarment cast(Garment garment) {
        return (BaseGarment) garment;
    }
}
