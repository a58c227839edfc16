/*
 * Plain mutable holder for a chat's timestamp, muted flag and remark text; the timestamp is a
 * boxed Long, so it may be null.
 */
package app.intimacy.model;

public final class ChatStatus {
    public Long timestamp;
    public boolean muted;
    public String remark;
}
