/*
 * Wraps a list of comments and answers simple questions about it: whether it is empty, the last
 * timestamp and whether an id is present.
 */
package ixtanix.me.model.rest.response;

import java.util.List;

import ixtanix.me.model.common.Comment;

public final class CommentsResponse {

    public List<Comment> items;

    public long getLastTimestamp() {
        // Returns createdAt of the last element, or 0 for a null or empty list; for createdAt
        // values 100, 90, 80 it gives 80.
        return items == null || items.isEmpty() ? 0L : items.get(items.size() - 1).createdAt;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * id must be non-null; the scan stops at the first match.
     */
    public boolean hasCommentWithId(final String id) {
        for (final Comment commentEntity : items) {
            if (id.equals(commentEntity.id)) {
                return true;
            }
        }
        return false;
    }

}
