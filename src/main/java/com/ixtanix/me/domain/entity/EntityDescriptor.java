/*
 * Names an entity by its type and local id as an immutable value whose equality uses both fields,
 * so it works as a hash key.
 */
package com.ixtanix.me.domain.entity;

public final class EntityDescriptor {

    public final EntityType type;
    public final int entityId;

    public EntityDescriptor(final EntityType type, final int entityId) {
        this.type = type;
        this.entityId = entityId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final EntityDescriptor that = (EntityDescriptor) o;

        if (entityId != that.entityId) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        // Example: entityId 7 gives 31 times the type's hash plus 7; type must be non-null or
        // hashCode throws.
        result = 31 * result + entityId;
        return result;
    }

    @Override
    public String toString() {
        return "EntityDescriptor{" +
                "type=" + type +
                ", entityId=" + entityId +
                '}';
    }

}
