/*
 * Holds the stats fragment's navigation argument, a required non-null package name, in a map read
 * back through getPackageName; equals, hashCode and toString all go through that value.
 */
package app.usagestats;

import android.os.Bundle;

import java.util.HashMap;

public final class UsageAppStatsFragmentMVVMArgs {
    public final HashMap values;

    /**
     * A directly built instance has an empty map, so getPackageName returns null.
     */
    public UsageAppStatsFragmentMVVMArgs() {
        this.values = new HashMap();
    }

    public static UsageAppStatsFragmentMVVMArgs fromBundle(Bundle bundle) {
        UsageAppStatsFragmentMVVMArgs usageAppStatsFragmentMVVMArgs = new UsageAppStatsFragmentMVVMArgs();
        bundle.setClassLoader(UsageAppStatsFragmentMVVMArgs.class.getClassLoader());
        // A missing key or a null value both throw IllegalArgumentException; only a present
        // non-null string is stored.
        if (bundle.containsKey("packageName")) {
            String string = bundle.getString("packageName");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
            }
            usageAppStatsFragmentMVVMArgs.values.put("packageName", string);
            return usageAppStatsFragmentMVVMArgs;
        }
        throw new IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue");
    }

    public final String getPackageName() {
        return (String) this.values.get("packageName");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UsageAppStatsFragmentMVVMArgs.class != obj.getClass()) {
            return false;
        }
        UsageAppStatsFragmentMVVMArgs usageAppStatsFragmentMVVMArgs = (UsageAppStatsFragmentMVVMArgs) obj;
        // Two instances differ if only one holds the key, even when both values read as null.
        if (this.values.containsKey("packageName") != usageAppStatsFragmentMVVMArgs.values.containsKey("packageName")) {
            return false;
        }
        // Then the names are compared with String.equals, with two nulls counting as equal.
        if (getPackageName() != null) {
            return getPackageName().equals(usageAppStatsFragmentMVVMArgs.getPackageName());
        }
        return usageAppStatsFragmentMVVMArgs.getPackageName() == null;
    }

    @Override
    public final int hashCode() {
        // A null package name hashes to 31; otherwise the result is 31 plus the string's hash.
        return 31 + (getPackageName() != null ? getPackageName().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UsageAppStatsFragmentMVVMArgs{packageName=" + getPackageName() + "}";
    }
}
