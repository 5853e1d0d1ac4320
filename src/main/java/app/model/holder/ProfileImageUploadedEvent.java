package app.model.holder;

/** Posted when the new profile image was uploaded. */
public class ProfileImageUploadedEvent {
}
