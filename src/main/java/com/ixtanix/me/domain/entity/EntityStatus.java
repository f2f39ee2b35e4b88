/*
 * Lifecycle states an entity's status field takes, read by BaseEntity.status().
 */
package com.ixtanix.me.domain.entity;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum EntityStatus {
    SYNCHRONIZED,
    CREATED,
    UPDATED,
    DELETED
}
