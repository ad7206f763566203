// Stand-in for Answers' CustomEvent: an event that is recorded nowhere.
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String eventName) {
    }
}
