// Small replacement for the update-dialog library `update.UpdateAppUtils` (not served by any
// registry here): only the members this app calls. update() shows the title and content and
// hands the apk URL on to whatever opens it (a browser or download manager) through ACTION_VIEW.
package update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class UpdateAppUtils {
    private static Context appContext;
    private static UpdateAppUtils instance;

    private String apkUrl = "";
    private String title = "";
    private String content = "";

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static UpdateAppUtils getInstance() {
        if (instance == null) instance = new UpdateAppUtils();
        return instance;
    }

    public UpdateAppUtils apkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        title = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        content = updateContent;
        return this;
    }

    public void update() {
        Toast.makeText(appContext, title + "\n" + content, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
