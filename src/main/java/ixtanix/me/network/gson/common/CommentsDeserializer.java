/*
 * Converts a JSON object with an "items" array into a CommentsResponse. Each array element is
 * turned into a Comment by the Gson context, and the list keeps the array's order.
 */
package ixtanix.me.network.gson.common;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ixtanix.me.model.common.Comment;
import ixtanix.me.model.rest.response.CommentsResponse;

public class CommentsDeserializer implements JsonDeserializer<CommentsResponse> {

    @Override public CommentsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        CommentsResponse commentsResponse = new CommentsResponse();

        // getAsJsonObject fails if the root is not an object. A missing "items" key gives null
        // here, which then fails at size().
        JsonArray commentsJsonArray = json.getAsJsonObject().getAsJsonArray("items");
        List<Comment> comments = new ArrayList<>(commentsJsonArray.size());

        for(JsonElement item : commentsJsonArray){
            // Each element goes through the context, so whatever adapter Gson has for Comment
            // handles it.
            Comment comment = context.deserialize(item, Comment.class);
            comments.add(comment);
        }

        commentsResponse.items = comments;

        return commentsResponse;
    }
}
