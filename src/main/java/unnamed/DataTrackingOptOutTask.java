/*
 * Clears locally stored tracking data when the user opts out: it calls two data-access methods,
 * deletes stored user attributes other than the app UUID through the content provider, and removes
 * geofences, all in one synchronous task.
 */
package unnamed;

import android.content.Context;

import com.moe.pushlibrary.providers.MoEDataContract;
import com.moengage.core.MoEDAO;
import com.moengage.core.executor.SDKTask;
import com.moengage.core.executor.TaskResult;
import com.moengage.location.GeoManager;

public class DataTrackingOptOutTask extends SDKTask {
    private Context context;

    public DataTrackingOptOutTask(Context c) {
        super(c);
        context = c;
    }

    @Override
    public TaskResult execute() {
        MoEDAO.getInstance(context).c();
        MoEDAO.getInstance(context).d();
        // Remove every user attribute except the app UUID
        mContext.getContentResolver().delete(
                MoEDataContract.UserAttributeEntity.getContentUri(mContext),
                "attribute_name != ?",
                new String[]{"APP_UUID"});
        GeoManager.getInstance().removeGeoFences(mContext);
        // Returns null instead of a TaskResult, so no result object is produced.
        return null;
    }

    @Override
    public boolean isSynchronous() {
        // True asks the executor to run this task synchronously.
        return true;
    }

    @Override
    public String getTaskTag() {
        return "DATA_TRACKING_OPT_OUT_TASK";
    }
}
