/*
 * Checked exception keeping a Status; its message joins fields S and T, writing nothing for null
 * T.
 */
package app.tasks;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.S + ": " + (status.T != null ? status.T : ""));
        this.status = status;
    }
}
