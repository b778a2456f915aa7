package rowbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.mx.R;

/**
 * Binding for mvvm_row_app.xml, written by hand the way ViewBinding generates it.
 */
public final class RowAppBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    @NonNull
    public final RadioButton selectedRadio;

    public RowAppBinding(@NonNull LinearLayout root, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull RadioButton selectedRadio) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
        this.selectedRadio = selectedRadio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_row_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }
            id = R.id.selected_radiobutton;
            RadioButton selectedRadio = ViewBindings.findChildViewById(rootView, id);
            if (selectedRadio == null) {
                break missingId;
            }
            return new RowAppBinding((LinearLayout) rootView, appIcon, appName, selectedRadio);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
