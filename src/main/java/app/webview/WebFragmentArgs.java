package app.webview;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments of the web page screen: url (non-null) and title (a string resource id).
 */
public final class WebFragmentArgs {
    public final HashMap values;

    public WebFragmentArgs() {
        this.values = new HashMap();
    }

    public static WebFragmentArgs fromBundle(Bundle bundle) {
        WebFragmentArgs args = new WebFragmentArgs();
        bundle.setClassLoader(WebFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        args.values.put("url", url);
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        args.values.put("title", bundle.getInt("title"));
        return args;
    }

    public final String getUrl() {
        return (String) this.values.get("url");
    }

    public final int getTitle() {
        return (Integer) this.values.get("title");
    }
}
