package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.truecaller.calllog.CallLogReader;

/**
 * Reader for devices (API 22 and later) without a readable call log provider.
 */
public class FallbackCallLogReader extends CallLogReader {

    public FallbackCallLogReader(@NonNull Context context) {
        super();
    }
}
