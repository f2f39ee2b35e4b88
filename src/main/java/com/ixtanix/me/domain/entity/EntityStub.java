/*
 * Placeholder Entity whose accessors and mutators all throw AbstractMethodError naming the runtime
 * class, while compareTo returns 0, so subclasses override only the members they actually support.
 */
package com.ixtanix.me.domain.entity;

public class EntityStub implements Entity {

    public int id() {
        // The message uses the runtime class, so a subclass that lacks an override is named in the
        // error, such as "id not implemented in" followed by the subclass's full name.
        throw new AbstractMethodError("id not implemented in " + getClassName());
    }

    public String serverId() {
        throw new AbstractMethodError("serverId not implemented in " + getClassName());
    }

    public long createdAt() {
        throw new AbstractMethodError("createdAt not implemented in " + getClassName());
    }

    public long updatedAt() {
        throw new AbstractMethodError("updatedAt not implemented in " + getClassName());
    }

    public EntityStatus status() {
        throw new AbstractMethodError("status not implemented in " + getClassName());
    }

    public String photoUrl() {
        throw new AbstractMethodError("photoUrl not implemented in " + getClassName());
    }

    public int likesCount() {
        throw new AbstractMethodError("likesCount not implemented in " + getClassName());
    }

    public int commentsCount() {
        throw new AbstractMethodError("commentsCount not implemented in " + getClassName());
    }

    public boolean shared() {
        throw new AbstractMethodError("shared not implemented in " + getClassName());
    }

    public boolean liked() {
        throw new AbstractMethodError("liked not implemented in " + getClassName());
    }

    public void applyLike(final boolean like) {
        throw new AbstractMethodError("applyLike not implemented in " + getClassName());
    }

    public void applyShare(final boolean isPrivate) {
        throw new AbstractMethodError("applyShare not implemented in " + getClassName());
    }

    protected String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public int compareTo(Entity another) {
        // for empty entities we do nothing
        return 0;
    }
}
