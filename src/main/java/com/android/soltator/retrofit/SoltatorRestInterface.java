package com.android.soltator.retrofit;

/**
 * The older REST interface, created on the same base URL as {@link SoltatorGoRestInterface}.
 */
public interface SoltatorRestInterface {
}
