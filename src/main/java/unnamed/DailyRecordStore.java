/*
 * Records and checks whether a save happened on the current calendar day, storing one timestamp in
 * private SharedPreferences reached through the application that AdCoreManager supplies. saveToday
 * writes the current time and isToday reads it back; both do nothing, and isToday returns false,
 * while no application is available.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.Calendar;

public class DailyRecordStore {

    private static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String dateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void saveToday() {
        if (AdCoreManager.getApplication() != null) {
            Calendar calendar = Calendar.getInstance();
            long todayMillis = calendar.getTimeInMillis();
            SharedPreferences prefs = AdCoreManager.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // apply() writes asynchronously, so a read right after this call still sees the new
            // value in memory.
            prefs.edit().putLong(dateKey, todayMillis).apply();
        }
    }

    public static boolean isToday() {
        if (AdCoreManager.getApplication() != null) {
            SharedPreferences prefs = AdCoreManager.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            long storedTimestamp = prefs.getLong(dateKey, 0);

            // Zero is the default for a missing key, so a store that was never saved counts as not
            // today.
            if (storedTimestamp == 0) {
                return false;
            }

            Calendar storedDate = Calendar.getInstance();
            storedDate.setTimeInMillis(storedTimestamp);

            Calendar today = Calendar.getInstance();
            // Both year and day-of-year must match: a timestamp from the same day-of-year last
            // year has equal DAY_OF_YEAR but a different YEAR, so it gives false.
            return today.get(Calendar.YEAR) == storedDate.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == storedDate.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }
}
