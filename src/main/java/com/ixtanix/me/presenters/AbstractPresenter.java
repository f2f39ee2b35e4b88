/*
 * Base for a presenter that drives one screen while attached to a PresentersGroup. onAttach
 * records the parent, creates the screen only when none is kept, calls onScreenCreated and posts
 * onResume if the parent is active; onDetach calls onPause if active, clears the parent and by
 * default unbinds and drops the screen. Parent and screen are transient, so after serialization
 * only the tag remains and the screen is rebuilt on the next attach.
 */
package com.ixtanix.me.presenters;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

import selvevik.uitoolkit.Views;

/** Abstract presenter for screen and it's logic.
 */
public abstract class AbstractPresenter<T extends AbstractScreen> implements Serializable {
    private Object tag;

    private transient PresentersGroup parent;
    private transient T screen;

    protected T onAttach(PresentersGroup parent) {
        if (this.parent != null) {
            throw new IllegalStateException(this + " already attached to " + this.parent);
        }
        // The parent is set before createScreen because a screen's constructor reads the context
        // through this presenter.
        this.parent = parent;

        checkParentTag(parent.getTag());

        if (screen == null) {
            screen = createScreen(parent.getActivity());
        }

        onScreenCreated(screen);

        if (parent.isActive()) {
            Views.post(new Runnable() {
                @Override
                public void run() {
                    onResume();
                }
            });
        }

        return screen;
    }

    protected void onScreenCreated(T screen) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDetach() {
        if (parent == null) {
            throw new IllegalStateException(this + " not attached to activity");
        }

        if (parent.isActive()) {
            onPause();
        }
        parent = null;
        // Returning false from destroyScreenOnDetach keeps the screen, and the next onAttach
        // reuses it instead of calling createScreen.
        if (destroyScreenOnDetach()) {
            screen.unbind();
            screen = null;
        }
    }

    protected boolean destroyScreenOnDetach() {
        return true;
    }

    public Object getTag() {
        // Without setTag the tag is the class, so presenters of one class share a tag.
        return tag == null ? getClass() : tag;
    }

    protected boolean checkParentTag(Object tag) {
        return true;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final T getScreen() {
        return screen;
    }

    public Activity getActivity() {
        return (parent == null) ? null : parent.getActivity();
    }

    public PresentersGroup getParent() {
        return parent;
    }

    public Context getContext() {
        return getActivity();
    }

    public final boolean isAttached() {
        return parent != null;
    }

    public void goBack() {
        if (!isAttached()) {
            throw new IllegalStateException();
        }
        parent.goBack();
    }

    protected abstract T createScreen(Context context);
}
