/*
 * get hands out one shared instance per cache folder from a static map. Every put turns its value
 * into bytes (UTF-8 text or Java serialization) and passes them to write. Every getter calls read
 * and decodes the bytes, and gets null for a missing file or a failed decode. Both write and read
 * lock on that shared instance.
 */
package com.garlanix.secondcar.dealer.utils.simplecache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache keyed by string: one file per key in the app's cache folder, holding a
 * string, a JSON array or a serialized object. Values stay until replaced or removed.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by the folder's absolute path, and guarded by synchronizing on the map itself.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    /**
     * The cache of the app (the same instance for every context of it).
     */
    public static ACache get(Context context) {
        // Using the application context gives callers from any activity the same folder, so they
        // find the same map entry.
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        // Lookup and insert happen under one lock, so two threads cannot create two instances, and
        // so two separate locks, for the same folder.
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(UTF_8));
    }

    public void put(String key, JSONArray value) {
        // Stored as its JSON text. A null array goes through the String put and removes the key.
        put(key, value == null ? null : value.toString());
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // The object stream is closed before toByteArray so its buffered bytes reach the
            // array.
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing is stored under the key.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    public JSONArray getAsJSONArray(String key) {
        String json = getAsString(key);
        if (json == null) {
            return null;
        }
        try {
            // Text that is not a JSON array, such as bytes stored by the Serializable put, makes
            // this fail and return null.
            return new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The object stored with put(key, Serializable); null when missing or unreadable.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        File file = fileOf(key);
        // True when no file exists or it was deleted. False only when an existing file could not
        // be deleted.
        return !file.exists() || file.delete();
    }

    /**
     * The key's bytes in hex, so every key has its own file whatever characters it holds.
     */
    private File fileOf(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(UTF_8)) {
            // Each UTF-8 byte becomes two hex digits, so "ab" (0x61, 0x62) maps to the file
            // "6162".
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(mDir, name.toString());
    }

    /**
     * Synchronized on the instance, so a read through it never runs while a write through it is in
     * progress.
     */
    private synchronized void write(String key, byte[] data) {
        // The folder is created on the first write. If that fails, the value is dropped without an
        // error.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates an existing file, so a put replaces the old value
            // instead of appending.
            out = new FileOutputStream(fileOf(key));
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing left to write
                }
            }
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, so files of any size are read whole.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // already read
                }
            }
        }
    }
}
