/*
 * Supplies time-zone rules to ThreeTenBP on Android by opening the TZDB.dat rules file from the
 * app's assets, parsing it into a TzdbZoneRulesProvider and registering that provider.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetZoneRulesInitializer extends ZoneRulesInitializer {
  private final Context context;

  public AssetZoneRulesInitializer(Context context) {
    this.context = context;
  }

  @Override protected void initializeProviders() {
    InputStream inputStream = null;
    TzdbZoneRulesProvider provider;
    try {
      inputStream = context.getAssets().open("org/threeten/bp/TZDB.dat");
      provider = new TzdbZoneRulesProvider(inputStream);
    } catch (IOException e) {
      throw new IllegalStateException("TZDB.dat missing from assets.", e);
    } finally {
      // The stream is closed whether or not parsing succeeded; a failure to close is swallowed so
      // it cannot replace the result or the exception already thrown.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {}
      }
    }
    ZoneRulesProvider.registerProvider(provider);
  }
}
