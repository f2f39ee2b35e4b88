/*
 * Serializable pair of a body part name and a list of color strings.
 */
package com.ixtanix.me.domain.entity.builder.garment;

import java.io.Serializable;
import java.util.List;

public class PotentialGarment implements Serializable {
    public String bodypart;
    public List<String> colors;
}
