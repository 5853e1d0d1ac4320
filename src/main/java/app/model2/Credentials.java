/*
 * Serializable holder that keeps only the token string passed to its constructor.
 */
package app.model2;

import java.io.Serializable;

public class Credentials implements Serializable {
    public String token;

    public Credentials(String tokenType, String token, String expirationTime, String signingToken) {
        this.token = token;
        Boolean isSanctumToken = false;
    }
}
