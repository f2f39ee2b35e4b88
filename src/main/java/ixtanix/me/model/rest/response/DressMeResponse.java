/*
 * A serializable wrapper around a list of looks; hasData is true only when the list is non-null
 * and holds at least one look.
 */
package ixtanix.me.model.rest.response;

import java.io.Serializable;
import java.util.List;

import ixtanix.me.model.entity.look.DressMeLook;

public final class DressMeResponse implements Serializable{
    public List<DressMeLook> looks;

    public boolean hasData(){
        return looks != null && !looks.isEmpty();
    }
}
