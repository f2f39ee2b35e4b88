/*
 * Serializable bean pairing a sex string, an item id and a Tags bundle, with plain getters and
 * setters and no validation.
 */
package com.ixtanix.me.domain.entity.garment;

import java.io.Serializable;

public class DressMeGarment implements Serializable {
    String sex;
    String itemId;
    Tags tags;

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    public String getItemId() {
        return itemId;
    }

    public Tags getTags() {
        return tags;
    }

}
