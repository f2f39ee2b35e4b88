/*
 * Contract every entity exposes: identity, timestamps, status, photo, like and comment counts, and
 * the like and share flags.
 */
package com.ixtanix.me.domain.entity;

import java.io.Serializable;

public interface Entity extends Serializable, Comparable<Entity> {

    int id();

    String serverId();

    long createdAt();

    long updatedAt();

    EntityStatus status();

    String photoUrl();

    int likesCount();

    int commentsCount();

    boolean shared();

    boolean liked();

    void applyLike(boolean like);

    void applyShare(final boolean isPrivate);

}
