// Small replacement for the file-selector library's picker screen (not served by any registry
// here): lists the files of the given types under external storage; a tap returns that file as an
// EssFile under extra_result_selection.
package com.zlylib.fileselectorlib;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zlylib.fileselectorlib.bean.EssFile;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FileSelectorActivity extends ListActivity {
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] types = getIntent().getStringArrayExtra(FileSelector.EXTRA_FILE_TYPES);
        File root = Environment.getExternalStorageDirectory();
        if (root.isDirectory()) {
            files.addAll(FileUtils.listFiles(root, types == null || types.length == 0 ? null : types, true));
        }
        files.sort(getIntent().getIntExtra(FileSelector.EXTRA_SORT_TYPE, 0) == 0
                ? Comparator.comparing(File::getName)
                : Comparator.comparingLong(File::lastModified).reversed());
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ArrayList<EssFile> selection = new ArrayList<>();
        selection.add(new EssFile(files.get(position)));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, selection));
        finish();
    }
}
