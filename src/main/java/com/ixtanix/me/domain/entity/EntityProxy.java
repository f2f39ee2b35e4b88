/*
 * Wraps another Entity and forwards every Entity method to it, mutations included, so subclasses
 * override only what they change. The wrapped instance is shared, so applyLike or applyShare
 * through the proxy changes it directly, and a proxy is not a BaseEntity, so BaseEntity.setLocalId
 * and castEntity cannot take one.
 */
package com.ixtanix.me.domain.entity;

public abstract class EntityProxy <E extends Entity> implements Entity {

    protected final E entity;

    protected EntityProxy(final E entity) {
        this.entity = entity;
    }

    @Override
    public int id() {
        return this.entity.id();
    }

    @Override
    public String serverId() {
        return this.entity.serverId();
    }

    @Override
    public long createdAt() {
        return this.entity.createdAt();
    }

    @Override
    public long updatedAt() {
        return this.entity.updatedAt();
    }

    @Override
    public EntityStatus status() {
        return this.entity.status();
    }

    @Override
    public String photoUrl() {
        return entity.photoUrl();
    }

    @Override
    public int likesCount() {
        return entity.likesCount();
    }

    @Override
    public int commentsCount() {
        return entity.commentsCount();
    }

    @Override
    public boolean shared() {
        return entity.shared();
    }

    @Override
    public boolean liked() {
        return entity.liked();
    }

    @Override
    public void applyLike(boolean like) {
        entity.applyLike(like);
    }

    @Override
    public void applyShare(final boolean isPrivate) {
        entity.applyShare(isPrivate);
    }

    @Override
    public int compareTo(final Entity another) {
        // Ordering is the wrapped entity's, so a proxy sorts exactly like the entity it holds.
        return entity.compareTo(another);
    }

}
