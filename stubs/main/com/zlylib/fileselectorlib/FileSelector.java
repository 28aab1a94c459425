// Small replacement for the file-selector library's FileSelector (not served by any registry
// here): only the builder calls this app makes. start() opens FileSelectorActivity for a result.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

public class FileSelector {
    static final String EXTRA_FILE_TYPES = "extra_file_types";
    static final String EXTRA_SORT_TYPE = "extra_sort_type";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final Activity activity;
    private String[] fileTypes = new String[0];
    private int sortType;
    private int requestCode;

    private FileSelector(Activity activity) {
        this.activity = activity;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    /** The picker returns a single file. */
    public FileSelector isSingle() {
        return this;
    }

    public FileSelector setFileTypes(String... types) {
        fileTypes = types;
        return this;
    }

    /** 0: by name; otherwise newest first. */
    public FileSelector setSortType(int type) {
        sortType = type;
        return this;
    }

    public FileSelector requestCode(int code) {
        requestCode = code;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FileSelectorActivity.class)
                .putExtra(EXTRA_FILE_TYPES, fileTypes)
                .putExtra(EXTRA_SORT_TYPE, sortType);
        activity.startActivityForResult(intent, requestCode);
    }
}
