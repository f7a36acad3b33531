/*
 * Holds the process-wide singleton that other classes reach through getInstance and getContext;
 * onCreate sets it. It wraps a private SharedPreferences file for boolean and integer values, a
 * one-table SQLite database for history records, PNG writes into internal storage, copies into the
 * public Pictures folder, and FileProvider share intents. A lifecycle callback keeps each created
 * activity in a list until that activity is destroyed, and exit walks that list.
 */
package com.selvobex.textgenerate;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.selvobex.textgenerate.Enity.Tiles_Data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The app: settings in SharedPreferences, the history records in SQLite, the files it saves and
 * shares, and the list of open activities that exit() finishes.
 */
public class TextGenrateApplication extends Application {
    /**
     * This is null until onCreate runs. getInstance and getContext return this same object under
     * two types.
     */
    private static TextGenrateApplication instance;
    /**
     * The lifecycle callbacks registered in onCreate fill and empty this list on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();
    private SharedPreferences preferences;
    /**
     * SQLiteOpenHelper opens lazily: the database file and table are created on the first
     * getReadableDatabase or getWritableDatabase call, not at construction.
     */
    private SQLiteOpenHelper db;

    public static TextGenrateApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned first, so static helpers such as HandleData.dp work from this point on.
        instance = this;
        preferences = getSharedPreferences("textgenerate", MODE_PRIVATE);
        // The helper's onCreate runs only when the database file does not exist yet. Raising the
        // version number calls onUpgrade, which does nothing here.
        db = new SQLiteOpenHelper(this, "textgenerate.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                // The table name equals Tiles_Data's simple name, which queryAll uses to find the
                // table.
                d.execSQL("CREATE TABLE Tiles_Data (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, title TEXT, time TEXT, type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Activities are added on creation and removed on destruction, so the list holds only
            // live activities, in creation order.
            public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            public void onActivityDestroyed(Activity a) { activities.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBooleanData(String key) {
        // A missing key reads as false. getIntegerData likewise returns 0, so HandleData.count
        // returns 1 on a key's first use.
        return preferences.getBoolean(key, false);
    }

    public void setIntegerData(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate get already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntegerData(String key) {
        return preferences.getInt(key, 0);
    }

    public void insertData(Tiles_Data data) {
        ContentValues values = new ContentValues();
        values.put("path", data.getPath());
        values.put("title", data.getTitle());
        values.put("time", data.getTime());
        values.put("type", data.getType());
        // insert returns the new row id, or -1 when it fails; either value is stored back in data.
        data.setId(db.getWritableDatabase().insert("Tiles_Data", null, values));
    }

    /** Every record of the table named after the class, oldest first. */
    public List<Tiles_Data> queryAll(Class<Tiles_Data> type) {
        List<Tiles_Data> list = new ArrayList<>();
        // The rows are ordered by the id column, and the table name comes from the class.
        // Try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
        // missing column.
        try (Cursor c = db.getReadableDatabase().query(type.getSimpleName(), null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                Tiles_Data data = new Tiles_Data();
                data.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                data.setPath(c.getString(c.getColumnIndexOrThrow("path")));
                data.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                data.setTime(c.getString(c.getColumnIndexOrThrow("time")));
                data.setType(c.getString(c.getColumnIndexOrThrow("type")));
                list.add(data);
            }
        }
        return list;
    }

    public void deleteById(Set<Long> ids) {
        SQLiteDatabase d = db.getWritableDatabase();
        // There is one DELETE per id. An id with no matching row deletes nothing, and an empty set
        // runs no statement.
        for (Long id : ids) {
            d.delete("Tiles_Data", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Writes the bitmap as filesDir/dir/name.png and returns that path, or null when it fails. */
    public String saveBitmapToAppFile(Bitmap bitmap, String dir, String name) {
        // .png is appended to name, so name should have no extension. FileOutputStream overwrites
        // any existing file with that name.
        File file = new File(new File(getFilesDir(), dir), name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies the file into the public Pictures folder and has the media scanner index it. */
    public void addToGallery(String path) {
        File source = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File target = new File(dir, source.getName());
        try {
            dir.mkdirs();
            // REPLACE_EXISTING makes a second save with the same file name overwrite the earlier
            // copy instead of throwing.
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The scan adds the copy to the media store so gallery apps list it. The call is
            // asynchronous and nothing waits for it.
            MediaScannerConnection.scanFile(this, new String[]{target.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void shareFile(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(path.endsWith(".gif") ? "image/gif" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(path));
        share(activity, intent);
    }

    public void shareImages(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(uriOf(path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        share(activity, intent);
    }

    private Uri uriOf(String path) {
        // The authority must match the FileProvider declared for this package, and the file must
        // lie under one of that provider's configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
    }

    private void share(Activity activity, Intent intent) {
        // This grants the receiving app read access to the content URIs; without it, the target
        // could not open them.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /** Finishes every open activity. */
    public void exit() {
        // The loop walks a copy, so the lifecycle callback that removes destroyed activities never
        // changes the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
