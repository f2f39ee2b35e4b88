/*
 * Holds one comment with its author, look reference, text and timestamps. Identity rests on id
 * alone: a comment without an id counts as local. Two comments without ids compare equal, and both
 * hash to 0.
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.entity.common.User;

public class Comment {
  public String id;
  public User user;
  public String look;
  public String text;
  public String relativeTime;
  public long createdAt, updatedAt;

  public boolean isLocal() {
    return id == null;
  }

  public boolean isEqualUserId(String userId) {
    // False when either user or userId is null.
    return user != null && userId != null && userId.equals(user.id);
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Comment comment = (Comment) o;

    return !(id != null ? !id.equals(comment.id) : comment.id != null);

  }

  @Override public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }

  @Override public String toString() {
    return "Comment{" +
        "id='" + id + '\'' +
        ", user=" + user +
        ", look='" + look + '\'' +
        ", text='" + text + '\'' +
        ", createdAt=" + createdAt +
        ", updatedAt=" + updatedAt +
        '}';
  }
}
