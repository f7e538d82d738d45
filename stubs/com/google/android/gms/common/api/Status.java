// Stand-in for Play services' Status (outside code not served here): called members only.
package com.google.android.gms.common.api;

// S is the status code, T its message.
public class Status {
    public final int S;
    public final String T;

    public Status(int code, String message) {
        this.S = code;
        this.T = message;
    }
}
