// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.net.Uri;

import com.netease.nim.uikit.api.NimUIKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** Copies picked media into the kit's cache folder. */
public final class MediaFiles {
    private MediaFiles() {
    }

    public static File cacheDir(Context context) {
        String dir = NimUIKit.getOptions() == null ? null : NimUIKit.getOptions().appCacheDir;
        File f = dir == null ? new File(context.getCacheDir(), "nim") : new File(dir, "nim");
        f.mkdirs();
        return f;
    }

    /** The content at uri copied to a new file in the cache folder; null when it cannot be read. */
    public static File copy(Context context, Uri uri, String suffix) {
        if (uri == null) return null;
        File out = new File(cacheDir(context), System.currentTimeMillis() + suffix);
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            return String.format("%032x", new BigInteger(1, md.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
