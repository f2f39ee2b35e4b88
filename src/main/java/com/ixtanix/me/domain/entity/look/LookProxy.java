package com.ixtanix.me.domain.entity.look;

import com.ixtanix.me.domain.entity.EntityProxy;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.utils.CSValues;

import java.util.List;

/**
 * Wraps another Look and forwards every Look-specific accessor to it unchanged. The wrapped look's
 * results and exceptions, such as ValueNotSetException from a BaseLook, pass straight through.
 */
public class LookProxy extends EntityProxy<Look> implements Look {

  public LookProxy(Look entity) {
    super(entity);
  }

  @Override
  public long publishedAt() {
    return entity.publishedAt();
  }

  @Override
  public int viewsCount() {
    return entity.viewsCount();
  }

  @Override
  public User user() {
    return entity.user();
  }

  @Override
  public CSValues garmentsServerIds() {
    return entity.garmentsServerIds();
  }

  @Override
  public List<Garment> garments() {
    return entity.garments();
  }
}
