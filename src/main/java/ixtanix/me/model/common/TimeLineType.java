/*
 * Timeline kinds, each carrying a name string; USER maps to "Following".
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum TimeLineType {
  TOP("Top"),
  NEW("New"),
  USER("Following");

  public final String actualName;

  TimeLineType(String actualName) {
    this.actualName = actualName;
  }
}
