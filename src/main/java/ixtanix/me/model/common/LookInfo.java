package ixtanix.me.model.common;

import com.ixtanix.me.domain.entity.look.Look;

/**
 * What the session remembers about a timeline look: its comment count and whether the user has
 * viewed it.
 */
public final class LookInfo {

  private int commentsCount;
  private boolean viewed;

  /**
   * Takes the look's current comment count; the viewed flag is kept.
   */
  public void setValues(Look look) {
    commentsCount = look.commentsCount();
  }

  public void setCommentsCount(int commentsCount) {
    this.commentsCount = commentsCount;
  }

  public boolean isViewed() {
    return viewed;
  }

  public void setViewed(boolean viewed) {
    this.viewed = viewed;
  }

  @Override
  public String toString() {
    return "LookInfo{" +
        "commentsCount=" + commentsCount +
        ", viewed=" + viewed +
        '}';
  }
}
