/*
 * Detail kinds in a fixed order; getType maps a tag such as sleeve style to sleeve_style through
 * valueOf.
 */
package com.ixtanix.me.domain.entity.cloth;

public enum ClothDetailType {
    collar,
    sleeve_style,
    waist,
    material,
    length,
    fit;

    public static ClothDetailType getType(String detail) {
        return ClothDetailType.valueOf(detail.replace(' ', '_'));
    }
}
