/*
 * Two refusal reasons: no token was sent, or the token was rejected.
 */
package sdk.auth;

/**
 * Why the server refused the user's auth token.
 */
public enum AuthErrorType {
    AUTH_TOKEN_NOT_PROVIDED,
    INVALID_AUTH_TOKEN
}
