/*
 * Keeps one app-wide on/off flag as a boolean in the application's tertiary preference store,
 * reading false when it was never written. The nested holder class creates the single instance
 * only when getInstance is first called.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class BooleanSettings implements FlagStore {

  private static class InstanceHolder {
    private static final BooleanSettings instance = new BooleanSettings();
  }

  public static BooleanSettings getInstance() {
    return BooleanSettings.InstanceHolder.instance;
  }

  @Override
  public boolean isEnabled() {
    return SharedPrefsHelper.getTertiary(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
  }

  @Override
  public boolean setEnabled(boolean enabled) {
    SharedPrefsHelper tertiaryPrefs = SharedPrefsHelper.getTertiary(AppHelper.getApplication());
    tertiaryPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    // Returns whatever commit2 reports for the write.
    return tertiaryPrefs.commit2();
  }
}
