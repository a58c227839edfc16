/*
 * Plain mutable holder pairing a level title with its numeric level.
 */
package app.intimacy.model;

public final class LevelInfo {
    public String title;
    public int level;
}
