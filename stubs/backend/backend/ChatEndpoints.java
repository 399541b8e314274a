/*
 * Stand-in for the app's backend, written for this project: the chat endpoints, on the notices the
 * push service keeps of chat messages a client has not read yet.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Params;

final class ChatEndpoints {

    private ChatEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("/api/EasemobChat/DeleteChatNotices", ChatEndpoints::deleteNotices);
    }

    /**
     * Deletes the client's notices of the conversation with conversationId (the peer's chat id);
     * answers how many went.
     */
    private static JsonElement deleteNotices(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        String conversationId = p.need("conversationId");
        JsonArray notices = db.array("chatNotices");
        int deleted = 0;
        for (int i = notices.size() - 1; i >= 0; i--) {
            JsonObject notice = notices.get(i).getAsJsonObject();
            if (notice.get("receiveUserId").getAsLong() == clientId
                    && conversationId.equals(notice.get("fromEasemobId").getAsString())) {
                notices.remove(i);
                deleted++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("conversationId", conversationId);
        out.addProperty("deleted", deleted);
        return out;
    }
}
