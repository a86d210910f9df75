// Stand-in for Matisse: not served by any registry; written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Reads the picked images' file paths from a picker result. */
public final class Matisse {
    /** Result extra: the picked files' paths (ArrayList of String). */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    public static Picker from(Activity activity) {
        return new Picker(activity);
    }

    /** Starts a selection for an activity. */
    public static final class Picker {
        private final Activity activity;

        Picker(Activity activity) {
            this.activity = activity;
        }

        public SelectionCreator choose(Set<MimeType> types) {
            return new SelectionCreator(activity, types);
        }
    }

    /** The paths in the result [data]; empty when it holds none. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths != null ? paths : new ArrayList<>();
    }
}
