// Stand-in for Matisse: not served by any registry; written from the app's calls.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Reads the picked images' file paths from a picker result. */
public final class Matisse {
    /** Result extra: the picked files' paths (ArrayList of String). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    /** The paths in the result [data]; empty when it holds none. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths != null ? paths : new ArrayList<>();
    }
}
