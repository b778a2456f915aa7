/*
 * Clickable range in the legal warning text that sends the owning LegalFragment to the in-app web
 * destination. Kind 0 opens the privacy policy and every other kind opens the terms. The
 * navigation arguments carry the page address and a title string resource.
 */
package onboarding;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;
import com.veldato.mx.R;

/**
 * Clickable span that opens the privacy policy or the terms page.
 */
public final class LinkSpan extends ClickableSpan {
    public final int kind;
    public final LegalFragment fragment;

    public LinkSpan(LegalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Kind 1, used for the terms span, lands in the default branch.
        switch (this.kind) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(view, "widget");
                Bundle args = new Bundle();
                args.putString("url", "https://www.app.example/politica-privacidad");
                // The title is passed as a string resource id, not as text, under the title key.
                args.putInt("title", R.string.onboarding_policy_legal);
                NavHostFragment.findNavController(this.fragment).navigate(R.id.web, args, null);
            }
            default -> {
                Intrinsics.checkNotNullParameter(view, "widget");
                Bundle args = new Bundle();
                args.putString("url", "https://www.app.example/terminos-y-condiciones/");
                args.putInt("title", R.string.onboarding_terms_legal);
                NavHostFragment.findNavController(this.fragment).navigate(R.id.web, args, null);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Every kind keeps ClickableSpan's default link styling and forces an underline.
        switch (this.kind) {
            case 1 -> {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
            default -> {
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        }
    }
}
