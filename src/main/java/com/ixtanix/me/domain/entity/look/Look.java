/*
 * Contract for a look entity: its publication time, view count and owning user, and its garments
 * both as server ids and as loaded Garment objects.
 */
package com.ixtanix.me.domain.entity.look;

import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.utils.CSValues;

import java.util.List;

public interface Look extends Entity {

    long publishedAt();

    int viewsCount();

    User user();

    CSValues garmentsServerIds();

    List<Garment> garments();

}
