/*
 * Holds the shared state of a domain entity, where -1 or null marks a field not yet set and the
 * checked getters throw ValueNotSetException for such fields. Setters and shallowCopyOf fill the
 * state, the local id can only be assigned through the static setLocalId, and each concrete
 * subclass supplies invalidate against an EntitiesStorage.
 */
package com.ixtanix.me.domain.entity;

import com.ixtanix.me.domain.providers.EntitiesStorage;
import com.ixtanix.me.domain.utils.ValueNotSetException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseEntity implements Entity {

    /**
     * Negative values, including the -1 default, mean unset: id(), createdAt(), updatedAt(),
     * likesCount() and commentsCount() throw on them instead of returning them.
     */
    protected int id = -1;
    /**
     * serverId and photoUrl have no check, so their getters simply return null while unset.
     */
    protected String serverId = null;
    protected long createdAt = -1;
    protected long updatedAt = -1;
    /**
     * Null means unset, and status() throws on it.
     */
    protected EntityStatus status = null;
    protected String photoUrl = null;

    protected int likesCount = -1;
    protected int commentsCount = -1;

    protected boolean shared = false;
    protected boolean liked = false;

    protected BaseEntity() {
    }

    /**
     * Newest first: the entity with the later createdAt sorts earlier. Equal timestamps give 0.
     * An unset createdAt on either side throws.
     */
    public int compareTo(final Entity another) {
        // Example: this createdAt 200 against another's 100 gives Long.compare(100, 200) = -1, so
        // this entity sorts first.
        return Long.compare(another.createdAt(), this.createdAt());
    }

    public int id() {
        if (this.id < 0) throw new ValueNotSetException("id", this);
        return this.id;
    }

    public String serverId() {
        return this.serverId;
    }

    public long createdAt() {
        if (this.createdAt < 0) throw new ValueNotSetException("createdAt", this);
        return this.createdAt;
    }

    public long updatedAt() {
        if (this.updatedAt < 0) throw new ValueNotSetException("updatedAt", this);
        return this.updatedAt;
    }

    public EntityStatus status() {
        if (this.status == null) throw new ValueNotSetException("status", this);
        return this.status;
    }

    public String photoUrl() {
        return this.photoUrl;
    }

    public int likesCount() {
        if (this.likesCount < 0) throw new ValueNotSetException("likesCount", this);
        return this.likesCount;
    }

    public int commentsCount() {
        if (this.commentsCount < 0) throw new ValueNotSetException("commentsCount", this);
        return this.commentsCount;
    }

    public boolean shared() {
        return this.shared;
    }

    public boolean liked() {
        return this.liked;
    }

    public void applyLike(boolean like) {
        this.liked = like;
        if (like) {
            // Reads through likesCount() rather than the field, so liking or unliking before the
            // count is set throws instead of counting from -1.
            this.likesCount = likesCount() + 1;
        } else {
            this.likesCount = likesCount() - 1;
        }
    }

    public void applyShare(final boolean isPrivate) {
        this.shared = isPrivate;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    protected void shallowCopyOf(final BaseEntity entity) {
        // Only instances with the same id may be copied, and id itself is never copied, so the
        // target keeps its identity while taking every other field.
        if (this.id != entity.id) throw new IllegalArgumentException("can't clone entity " + id + " != " + entity.id);
        this.serverId = entity.serverId;
        this.createdAt = entity.createdAt;
        this.updatedAt = entity.updatedAt;
        this.status = entity.status;
        this.photoUrl = entity.photoUrl;
        this.likesCount = entity.likesCount;
        this.commentsCount = entity.commentsCount;
        this.shared = entity.shared;
        this.liked = entity.liked;
    }

    public static void setLocalId(final Entity entity, final int localId) {
        // There is no id setter, so this is the only way in; castEntity throws ClassCastException
        // for an Entity that is not a BaseEntity, such as an EntityProxy.
        BaseEntity.castEntity(entity).id = localId;
    }

    public static<T extends Entity> Map<String, T> mapEntities(final List<T> entities) {
        // Keyed by serverId: when two entities share one, the later in the list replaces the
        // earlier, and a null serverId becomes the HashMap's null key.
        final Map<String, T> map = new HashMap(entities.size());
        for (T e : entities) {
            map.put(e.serverId(), e);
        }
        return map;
    }

    public static BaseEntity castEntity(final Entity entity) {
        return (BaseEntity)entity;
    }

    @Override
    public String toString() {
        // Fields print their raw values here, so unset ones show as -1 or null rather than
        // throwing.
        return getClass().getName() + "{" +
                "id=" + id +
                ", serverId='" + serverId + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", status=" + status +
                ", photoUrl='" + photoUrl + '\'' +
                ", likesCount=" + likesCount +
                ", commentsCount=" + commentsCount +
                ", shared=" + shared +
                ", liked=" + liked +
                ", ";
    }

    public abstract void invalidate(EntitiesStorage entitiesStorage);

}
