/*
 * Holds the data returned after a comment is added: its id, author, text and server creation and
 * update times. Only id and the two server times are public fields, and the other fields are read
 * only by toString.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.entity.common.User;

public final class AddCommentResponse {

    String look;

    public String id;

    User user;

    String text;

    public long createdAt;

    public long updatedAt;

    /**
     * Unlike the other fields, this one has a getter and a setter, so it can be filled in after
     * the object exists.
     */
    long localTimeStamp;

    public long getLocalTimeStamp() {
        return localTimeStamp;
    }

    public void setLocalTimeStamp(final long localTimeStamp) {
        this.localTimeStamp = localTimeStamp;
    }

    @Override
    public String toString() {
        return "AddCommentResponse{" +
                "localTimeStamp=" + localTimeStamp +
                ", id='" + id + '\'' +
                ", user=" + user +
                ", look='" + look + '\'' +
                ", text='" + text + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
