package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

/**
 * One page of the timeline: looks of the "items" array in server order.
 */
public final class TimeLineResponse {

    public final List<Look> items;

    public TimeLineResponse(final List<Look> items) {
        this.items = items;
    }

    public List<Look> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "TimeLineResponse{" +
                "items=" + items +
                '}';
    }
}
