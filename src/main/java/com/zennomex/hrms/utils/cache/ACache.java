package com.zennomex.hrms.utils.cache;

import android.content.Context;

import com.zennomex.hrms.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A small key/value cache in files under the app's cache directory. Each entry may carry a
 * lifetime; an expired entry reads as absent and is deleted.
 */
public class ACache {

    private static final long NO_DEADLINE = 0;
    private static final Map<String, ACache> mInstances = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        synchronized (mInstances) {
            ACache cache = mInstances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        try {
            write(key, value.getBytes("UTF-8"), NO_DEADLINE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept until cleared.
     */
    public void put(String key, Serializable value) {
        putObject(key, value, NO_DEADLINE);
    }

    /**
     * @param saveTime lifetime in seconds
     */
    public void put(String key, Serializable value, int saveTime) {
        putObject(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    private void putObject(String key, Serializable value, long deadline) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bytes);
            oos.writeObject(value);
            oos.flush();
            write(key, bytes.toByteArray(), deadline);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(oos);
        }
    }

    /**
     * Null when absent or expired.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null when absent, expired or unreadable.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            return ois.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            IOUtils.close(ois);
        }
    }

    /**
     * Removes every entry.
     */
    public synchronized void clear() {
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File fileOf(String key) {
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    /**
     * An entry file holds the deadline (ms, 0 for none) followed by the data.
     */
    private synchronized void write(String key, byte[] data, long deadline) throws IOException {
        mCacheDir.mkdirs();
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            out.writeLong(deadline);
            out.write(data);
        } finally {
            IOUtils.close(out);
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            long deadline = in.readLong();
            if (deadline != NO_DEADLINE && System.currentTimeMillis() > deadline) {
                IOUtils.close(in);
                in = null;
                file.delete();
                return null;
            }
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            IOUtils.close(in);
        }
    }
}
