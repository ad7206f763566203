// Stand-in for Crashlytics Answers: custom events are recorded nowhere.
package com.crashlytics.android.answers;

public class Answers {

    private static Answers instance;

    private Answers() {
    }

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
    }
}
