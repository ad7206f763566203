package unnamed;

import com.truecaller.calllog.CallLogReader;

/**
 * Reader for devices before API 22.
 */
public class LegacyCallLogReader extends CallLogReader {

    public LegacyCallLogReader() {
        super();
    }
}
