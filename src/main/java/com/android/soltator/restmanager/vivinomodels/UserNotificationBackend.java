package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.UserNotification;
import java.io.Serializable;

/**
 * Server form of a user notification.
 */
public class UserNotificationBackend extends UserNotification implements Serializable {
}
