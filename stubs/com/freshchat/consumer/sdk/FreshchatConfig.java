// Stand-in for Freshchat's FreshchatConfig: there is no Freshchat server, so the id, key and options go nowhere.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    public FreshchatConfig(String appId, String appKey) {
    }

    public void setCameraCaptureEnabled(boolean enabled) {
    }

    public void setGallerySelectionEnabled(boolean enabled) {
    }
}
