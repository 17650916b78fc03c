/*
 * Stands in for the app's server: who is asking. The network stand-in sends the signed-in agent's
 * token in header "token"; library.json "agents" holds the agents the server knows.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Agents {
    static final int ERR_SIGN_IN = 20100;

    private final JsonObject library;

    Agents(JsonObject library) {
        this.library = library;
    }

    /** The agent {token, id, name} that sent r. */
    JsonObject of(AppServer.Request r) throws AppServer.ApiError {
        String token = r.headers.getFirst("token");
        if (token == null || token.isEmpty()) {
            throw new AppServer.ApiError(ERR_SIGN_IN, "请先登录");
        }
        for (JsonElement e : library.getAsJsonArray("agents")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) {
                return e.getAsJsonObject();
            }
        }
        throw new AppServer.ApiError(ERR_SIGN_IN, "登录已失效，请重新登录");
    }
}
