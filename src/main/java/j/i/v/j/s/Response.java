/*
 * Immutable status and body text; Network passes a null body when the reply had none.
 */
package j.i.v.j.s;

/**
 * Status and body of a support server reply.
 */
public class Response {
    public final int status;
    public final String body;

    public Response(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
