package com.braraNia.phase1.model;

/**
 * Denotes the type of API call we are now receiving the response for
 */
public enum ResponseType {
    /**
     * Lets one observer tell a profile update from an image upload.
     */
    USER_PROFILE_UPDATE,
    USER_PROFILE_IMAGE_UPLOAD
}
