/*
 * Stands in for the app's server: who is asking. Placeholder until the network stand-in's headers are known.
 */
package stubs.server;

final class Agents {
    private Agents() {
    }

    /** {id, name} of the agent that sent r. */
    static String[] of(AppServer.Request r) throws AppServer.ApiError {
        String id = r.headers.getFirst("agentId");
        if (id == null) {
            throw new AppServer.ApiError(AppServer.ERR_MISSING, "未登录");
        }
        return new String[]{id, String.valueOf(r.headers.getFirst("agentName"))};
    }
}
