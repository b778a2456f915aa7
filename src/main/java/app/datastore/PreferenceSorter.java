/*
 * The Javadoc's comparators are applied through invoke. invoke casts both arguments and calls one
 * of two compare overloads, which each return a boxed Integer. Kinds 1 and 2 use the
 * AppConsumption overload, and any other kind uses the AppUsageEntity one.
 */
package app.datastore;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.model.AppConsumption;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument comparator selected by kind: 1 mobile bytes and 2 Wi-Fi bytes (both descending) for
 * app consumptions, 3 name and 4 foreground time (descending) for app usages.
 */
public final class PreferenceSorter extends Lambda implements Function2 {
    public static final PreferenceSorter BY_MOBILE_BYTES = new PreferenceSorter(1);
    public static final PreferenceSorter BY_WIFI_BYTES = new PreferenceSorter(2);
    public static final PreferenceSorter BY_NAME = new PreferenceSorter(3);
    public static final PreferenceSorter BY_FOREGROUND_TIME = new PreferenceSorter(4);
    public final int kind;

    public PreferenceSorter(int kind) {
        super(2);
        this.kind = kind;
    }

    /**
     * Kind 3 returns the raw String.compareTo value, which is case-sensitive and may be any int.
     * Every other kind compares foreground time and returns only -1, 0 or 1.
     */
    public final Integer compare(AppUsageEntity appUsageEntity, AppUsageEntity appUsageEntity2) {
        switch (this.kind) {
            case 3:
                return Integer.valueOf(appUsageEntity.getAppEntity().getName().compareTo(appUsageEntity2.getAppEntity().getName()));
            default:
                {
                    // The descending order comes from reading the second argument's value first.
                    // With times 5 for a and 9 for b, 9 < 5 is false and the values differ, so the
                    // result is 1 and b sorts ahead of a.
                    long totalForegroundTime = appUsageEntity2.getTotalForegroundTime();
                    long totalForegroundTime2 = appUsageEntity.getTotalForegroundTime();
                    return Integer.valueOf(totalForegroundTime < totalForegroundTime2 ? -1 : totalForegroundTime == totalForegroundTime2 ? 0 : 1);
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A kind outside 1 to 4 falls to default and compares AppUsageEntity foreground time, so
        // passing other types throws ClassCastException.
        switch (this.kind) {
            case 1:
                return compare((AppConsumption) obj, (AppConsumption) obj2);
            case 2:
                return compare((AppConsumption) obj, (AppConsumption) obj2);
            case 3:
                return compare((AppUsageEntity) obj, (AppUsageEntity) obj2);
            default:
                return compare((AppUsageEntity) obj, (AppUsageEntity) obj2);
        }
    }

    public final Integer compare(AppConsumption appConsumption, AppConsumption appConsumption2) {
        // Kind 1 compares mobile bytes; any other kind reaching this overload compares Wi-Fi
        // bytes.
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 1:
                {
                    // The swapped reads give descending order. With mobile totals 100 for the
                    // first app and 300 for the second, 300 < 100 is false and the totals differ,
                    // so the result is 1 and the larger consumer comes first.
                    long totalBytes = appConsumption2.getMobileConsumption().totalBytes();
                    long totalBytes2 = appConsumption.getMobileConsumption().totalBytes();
                    if (totalBytes < totalBytes2) {
                        i = -1;
                    } else if (totalBytes != totalBytes2) {
                        i = 1;
                    }
                    return Integer.valueOf(i);
                }
            default:
                {
                    long totalBytes = appConsumption2.getWifiConsumption().totalBytes();
                    long totalBytes2 = appConsumption.getWifiConsumption().totalBytes();
                    if (totalBytes < totalBytes2) {
                        i = -1;
                    } else if (totalBytes != totalBytes2) {
                        i = 1;
                    }
                    return Integer.valueOf(i);
                }
        }
    }
}
