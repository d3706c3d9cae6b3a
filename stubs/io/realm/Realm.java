// Stand-in for Realm, whose native core runs only on Android: each instance reads the JSON file
// that the default configuration names, {"Class": [{"field": "value"}]}, with dates as
// "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'" in GMT.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Realm {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private final JSONObject data;

    private Realm(JSONObject data) {
        this.data = data;
    }

    public static void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        File file = new File(filesDir, defaultConfiguration.name);
        try {
            // A missing file gives an empty database here and nothing is written, unlike Realm,
            // which creates the file when it opens.
            return new Realm(new JSONObject(file.exists() ? Files.readString(file.toPath()) : "{}"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        JSONArray rows = data.optJSONArray(clazz.getSimpleName());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss:SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            for (int i = 0; rows != null && i < rows.length(); i++) {
                E object = clazz.getDeclaredConstructor().newInstance();
                JSONObject row = rows.getJSONObject(i);
                for (Field field : clazz.getDeclaredFields()) {
                    if (row.has(field.getName())) {
                        String value = row.getString(field.getName());
                        field.setAccessible(true);
                        // Values are set as strings, so only String and Date fields work here,
                        // unlike Realm, which also stores numbers.
                        field.set(object, field.getType() == Date.class ? dateFormat.parse(value) : value);
                    }
                }
                objects.add(object);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new RealmQuery<>(objects);
    }

    public void close() {
        // The file was read whole when the instance was made.
    }
}
