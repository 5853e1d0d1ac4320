package app.model.holder;

/** Posted when the profile image upload was given up. */
public class ProfileImageUploadCancelledEvent {
}
