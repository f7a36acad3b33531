/*
 * A plain bean that maps field for field onto the Tiles_Data table columns.
 * TextGenrateApplication.insertData writes path, title, time and type and then sets id from the
 * insert. queryAll fills all five.
 */
package com.selvobex.textgenerate.Enity;

/** One saved result in the history: its file, title, time and the job that made it. */
public class Tiles_Data {
    /**
     * This is 0 until the record is inserted. It is -1 after a failed insert, because
     * SQLiteDatabase.insert returns -1 on error.
     */
    private long id;
    private String path;
    private String title;
    private String time;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
