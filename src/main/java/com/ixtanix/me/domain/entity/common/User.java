/*
 * Serializable holder of one user's profile fields. Every field is public and mutable, and the
 * getters return them unchanged. changeFollowing is the only mutator, and toString prints every
 * field for logging.
 */
package com.ixtanix.me.domain.entity.common;

import java.io.Serializable;

public final class User implements Serializable {
    public String id;
    public String url;
    public String login;
    public String email;
    public Gender gender;
    public long updatedAt;
    public boolean isFollowing;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getLogin() {
        return login;
    }

    public String getEmail() {
        return email;
    }

    public Gender getGender() {
        return gender;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    /**
     * Toggles isFollowing in place, so a second call restores the original value.
     */
    public void changeFollowing() {
        isFollowing = !isFollowing;
    }

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", login='" + login + '\'' +
                ", email='" + email + '\'' +
                ", gender=" + gender +
                ", updatedAt=" + updatedAt +
                ", isFollowing=" + isFollowing +
                '}';
    }
}
