/*
 * Immutable wrapper around one text value, marked for reflective field access.
 */
package ixtanix.me.model.common;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public class TextModel {

  public final String text;

  public TextModel(String text) {
    this.text = text;
  }
}
