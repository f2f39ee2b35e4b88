package com.ixtanix.me.domain.entity.look;

import com.ixtanix.me.domain.entity.EntityStub;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.utils.CSValues;

import java.util.List;

/**
 * Look whose accessors all throw AbstractMethodError naming the runtime class. A subclass
 * overrides only the accessors it supports, and calls to the rest fail loudly.
 */
public class LookStub extends EntityStub implements Look {

  @Override
  public long publishedAt() {
    throw new AbstractMethodError("publishedAt not implemented in " + getClassName());
  }

  @Override
  public int viewsCount() {
    throw new AbstractMethodError("viewsCount not implemented in " + getClassName());
  }

  @Override
  public User user() {
    throw new AbstractMethodError("user not implemented in " + getClassName());
  }

  @Override
  public CSValues garmentsServerIds() {
    throw new AbstractMethodError("garmentsServerIds not implemented in " + getClassName());
  }

  @Override
  public List<Garment> garments() {
    throw new AbstractMethodError("garments not implemented in " + getClassName());
  }

  @Override
  protected String getClassName() {
    return getClass().getName();
  }
}
