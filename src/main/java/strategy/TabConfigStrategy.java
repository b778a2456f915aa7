package strategy;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.veldato.mx.R;

/**
 * Tab look chosen by kind. 5: the usage-onboarding pager, one dot per page and no text.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigStrategy(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        switch (kind) {
            case 5:
                tab.setIcon(R.drawable.tab_dot);
                break;
            default:
                break;
        }
    }
}
