// Stand-in for a QuickBlox internal class under the name the app reads: c is the key of the push
// data that holds the message text.
package com.quickblox.messages;

public final class a_2 {

    public static final String c = "message";

    private a_2() {
    }
}
