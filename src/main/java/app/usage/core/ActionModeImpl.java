package app.usage.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import app.usage.core.b_2;
import app.usage.core.c_2;
import app.usage.core.k_2;

import java.lang.ref.WeakReference;

import k.m_2;
import k.o_2;

/**
 * Action mode drawn in an ActionBarContextView. Menu and lifecycle events go to callback.
 */
public final class ActionModeImpl extends c_2 implements m_2 {
    public final Context context;
    public final ActionBarContextView contextView;
    public boolean finished;
    public WeakReference customViewRef;
    public final b_2 callback;
    public final o_2 menu;

    public ActionModeImpl(Context context, ActionBarContextView contextView, b_2 callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        o_2 defaultShowAsAction = new o_2(contextView.getContext());
        defaultShowAsAction.l = 1;
        this.menu = defaultShowAsAction;
        defaultShowAsAction.e = this;
    }

    @Override  // k.m_2
    public final boolean o(o_2 menuBuilder, MenuItem menuItem) {
        return this.callback.a(this, menuItem);
    }

    @Override  // k.m_2
    public final void p(o_2 menuBuilder) {
        g();
        androidx.appcompat.widget.n_2 menuPresenter = this.contextView.q;
        if (menuPresenter != null) menuPresenter.n();
    }

    @Override
    public final void a() {
        // finished makes the callback's end notice happen once, even if a() is called again.
        if (!this.finished) {
            this.finished = true;
            this.callback.c(this);
        }
    }

    @Override
    public final View b() {
        // The custom view is held weakly, so this returns null when none was set or it was
        // collected.
        WeakReference weakReference = this.customViewRef;
        return weakReference != null ? (View) weakReference.get() : null;
    }

    @Override
    public final o_2 c() {
        return this.menu;
    }

    @Override
    public final MenuInflater d() {
        return new k_2(this.contextView.getContext());
    }

    @Override
    public final CharSequence e() {
        return this.contextView.getSubtitle();
    }

    @Override
    public final CharSequence f() {
        return this.contextView.getTitle();
    }

    @Override
    public final void g() {
        this.callback.d(this, this.menu);
    }

    @Override
    public final boolean h() {
        return this.contextView.F;
    }

    @Override
    public final void i(View view) {
        this.contextView.setCustomView(view);
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void j(int subtitleId) {
        k(this.context.getString(subtitleId));
    }

    @Override
    public final void k(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void l(int titleId) {
        m(this.context.getString(titleId));
    }

    @Override
    public final void m(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void n(boolean titleOptional) {
        // Stores the flag in the inherited field as well as on the view, so both agree.
        this.o = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }
}
