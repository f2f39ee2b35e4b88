/*
 * Base for a screen bound to one presenter; the constructor builds the view with createView and
 * passes it to onViewCreated, so those hooks run before any subclass field initializers. attach
 * moves the view into a container, detach removes it, and the default enter and exit animations
 * end at once by calling the listener. Ref hands out its screen only once.
 */
package com.ixtanix.me.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import selvevik.uitoolkit.Views;

/** Abstract screen with it's layout.
 *
 */
public abstract class AbstractScreen<T extends AbstractPresenter> {
    private final T presenter;
    private final Context context;
    private final View view;

    public AbstractScreen(T presenter) {
        this.presenter = presenter;

        // The presenter must be attached when the screen is built, or getContext returns null.
        this.context = presenter.getContext();
        this.view = createView(context);
        onViewCreated(view);
    }

    protected abstract View createView(Context context);

    protected void onViewCreated(View view) {
    }

    protected void animateEnter(AbstractScreen previous, boolean forward, ActionEndListener listener) {
        listener.onActionEnd();
    }

    protected void animateExit(AbstractScreen next, boolean forward, ActionEndListener listener) {
        listener.onActionEnd();
    }

    protected void attach(ViewGroup container, boolean doOverlay) {
        // A view can have only one parent, so it is taken out of any current one, with its
        // animation cleared, before being added.
        if (view.getParent() != null) {
            view.clearAnimation();
            Views.getParent(view).removeView(view);
        }

        // Overlay adds the view last, on top; otherwise index 0 places it beneath existing
        // children.
        if (doOverlay) {
            container.addView(view);
        } else {
            container.addView(view, 0);
        }
    }

    protected void detach(ViewGroup container) {
        container.removeView(view);
    }

    protected void unbind() {
    }

    public T getPresenter() {
        return presenter;
    }

    public View getView() {
        return view;
    }

    public final Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public void hideScreen() {
        Views.hide(view);
    }

    public void showScreen() {
        Views.show(view);
    }

    static class Ref {
        private AbstractScreen screen;

        Ref(AbstractScreen screen) {
            this.screen = screen;
        }

        public boolean hasScreen() {
            return screen != null;
        }

        public AbstractScreen getAndDestroy() {
            AbstractScreen temp = screen;
            screen = null;
            return temp;
        }
    }
}
