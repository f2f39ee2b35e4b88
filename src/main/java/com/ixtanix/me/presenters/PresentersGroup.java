/*
 * Keeps a ScreenStack of presenters and drives navigation among them inside a container view added
 * to a PresenterActivity's root. A group gets its stack through init and is created through
 * onCreate or dispatchCreate. It is then attached, and show, replaceTop, goBack and goTo all call
 * checkState, which requires an attached group. Those four methods follow one pattern: update the
 * stack, detach the old presenter, attach the new screen, then post a runnable that animates the
 * old screen out and the new one in. The container blocks while this runs, from onBeginTransaction
 * until the new screen's enter animation ends. Groups are saved as State parcels holding the
 * stack, the class and the saveState bundle, and are rebuilt by reflection in restore.
 */
package com.ixtanix.me.presenters;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import selvevik.uitoolkit.Views;

/**
 * Can store presenters, and organize navigation between them.
 * <p/>
 * {@link ScreenStack}
 */
public class PresentersGroup {

    /**
     * Presenters of this group, with the top one shown; null until init, which is what isInit
     * tests.
     */
    private ScreenStack screenStack;
    /**
     * Set by onResume and cleared by onPause; detach pauses only when it is true.
     */
    private boolean isActive;
    /**
     * True during a transition; while it is set, show ignores calls and goBack reports true
     * without moving.
     */
    private boolean processTransaction;
    /**
     * Created on each attach and removed on detach; getRoot returns it, so it is null while the
     * group is detached.
     */
    private BlockingLayout groupContainer;
    private PresenterActivity activity;
    /**
     * Bundle from init, handed once to onCreate by dispatchCreate and then cleared.
     */
    private Bundle state;
    /**
     * Set by onCreate; PresenterActivity reads it so onCreate is called only once per instance.
     */
    boolean created;

    /**
     * Override to supply a custom container; the default fills the parent.
     */
    protected BlockingLayout createGroupContainer(ViewGroup parent) {
        return BlockingLayout.createMatchParent(parent.getContext());
    }

    /**
     * Only stores the stack and pending state. A non-null stack makes isInit true, and nothing
     * else happens until attach.
     */
    public final void init(ScreenStack screenStack, Bundle state) {
        this.screenStack = screenStack;
        this.state = state;
    }

    /**
     * Do not call manually.
     */
    void dispatchCreate() {
        // The state is dropped after use, so a second dispatch would pass null to onCreate.
        onCreate(state);
        state = null;
    }

    /**
     * Overrides must call super, or created stays false and PresenterActivity calls onCreate again
     * the next time the group is added.
     */
    protected void onCreate(Bundle state) {
        created = true;
    }

    public boolean isInit() {
        return screenStack != null;
    }

    public boolean isAttached() {
        return activity != null;
    }

    void attach(PresenterActivity activity) {
        if (activity == null) throw new NullPointerException();
        // A group can belong to one activity at a time, and detach must run before it is attached
        // again.
        if (this.activity != null) {
            throw new IllegalStateException(this + " already attached to " + this.activity);
        }
        this.activity = activity;
        ViewGroup parent = activity.getRoot();
        groupContainer = createGroupContainer(parent);
        // The container is added only when it has no parent, so an override may return a view that
        // is already in the hierarchy.
        if (groupContainer.getParent() == null) {
            parent.addView(groupContainer);
        }
        onAttach();
        // Rebuilds the top presenter's screen directly, with no transition; attaching with an
        // empty stack shows just the empty container.
        if (!screenStack.isEmpty()) {
            AbstractPresenter current = screenStack.getTop();
            AbstractScreen screen = current.onAttach(this);
            screen.attach(getRoot(), false);
        }
    }

    void detach(ViewGroup parent) {
        // Order: onDetach hook, pause if active, detach the top presenter, remove the container.
        // Clearing activity makes checkState reject later navigation.
        onDetach();
        if (isActive) {
            onPause();
        }
        if (!screenStack.isEmpty()) {
            AbstractPresenter current = screenStack.getTop();
            current.onDetach();
        }
        parent.removeView(groupContainer);
        groupContainer = null;
        activity = null;
    }

    protected void onAttach() {
    }

    protected void onDetach() {

    }

    protected Bundle saveState() {
        return null;
    }

    public void onResume() {
        isActive = true;
        // Only the top presenter receives resume and pause; presenters below it are left alone.
        if (!screenStack.isEmpty()) {
            screenStack.getTop().onResume();
        }
    }

    public void onPause() {
        isActive = false;
        if (!screenStack.isEmpty()) {
            AbstractPresenter top = screenStack.getTop();
            if (top != null) top.onPause();
        }
    }

    public final boolean isActive() {
        return isActive;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPresentersChanged(AbstractPresenter current, AbstractPresenter next) {
    }

    /**
     * By default every instance of one class has the same tag, so in restoreFromParcelableArray's
     * map a later group replaces an earlier one of that class.
     */
    public String getTag() {
        return getClass().getName();
    }

    public void show(AbstractPresenter presenter) {
        // A call made during a running transition is dropped, and the presenter is not added to
        // the stack.
        if (processTransaction) {
            return;
        }

        checkState();

        AbstractScreen oldScreen = null;
        // If the presenter is already on top, nothing is detached and it is simply re-attached
        // below. If the top presenter has the same tag, for example both "list", the call becomes
        // replaceTop. Otherwise the old presenter is detached, its screen kept for the exit
        // animation, and its tag is removed from the stack.
        if (!screenStack.isEmpty() && presenter != screenStack.getTop()) {
            AbstractPresenter oldPresenter = screenStack.getTop();
            if (oldPresenter.getTag().equals(presenter.getTag())) {
                replaceTop(presenter);
                return;
            } else {
                onPresentersChanged(oldPresenter, presenter);
            }
            oldScreen = oldPresenter.getScreen();
            oldPresenter.onDetach();
            screenStack.remove(presenter.getTag());
        }

        onBeginTransaction();
        // The presenter is pushed unless it is already on top, so re-showing the current presenter
        // does not grow the stack.
        if (screenStack.isEmpty() || screenStack.getTop() != presenter) {
            screenStack.add(presenter);
        }
        AbstractScreen newScreen = presenter.onAttach(this);
        // The new screen is attached hidden and becomes visible only in the posted runnable, just
        // before its enter animation.
        newScreen.hideScreen();
        newScreen.attach(getRoot(), true);

        final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
        final AbstractScreen.Ref newScreenRef = new AbstractScreen.Ref(newScreen);
        post(new Runnable() {
            @Override
            public void run() {
                final AbstractScreen oldScreen = oldScreenRef.getAndDestroy();
                final AbstractScreen newScreen = newScreenRef.getAndDestroy();
                // oldScreen is null when the stack was empty or the presenter was already on top;
                // then only the enter animation runs.
                if (oldScreen != null) {
                    final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
                    oldScreen.animateExit(newScreen, false, new ActionEndListener() {
                        @Override
                        public void onActionEnd() {
                            AbstractScreen screenToDetach = oldScreenRef.getAndDestroy();
                            // Skipped when the group was detached in the meantime, since detach
                            // already removed the container that held the screen.
                            if (getRoot() != null && screenToDetach != null) {
                                screenToDetach.detach(getRoot());
                            }
                        }
                    });
                }
                if (newScreen != null) {
                    newScreen.showScreen();
                    newScreen.animateEnter(oldScreen, true, new ActionEndListener() {
                        @Override
                        public void onActionEnd() {
                            // Input is unblocked when the enter animation ends; the exit listener
                            // only detaches the old screen, so input can resume before that screen
                            // is gone.
                            onEndTransaction();
                        }
                    });
                } else {
                    onEndTransaction();
                }
            }
        });
    }

    /**
     * Replace top presenter with provided presenter
     */
    public void replaceTop(AbstractPresenter presenter) {
        // Unlike show, this does not check processTransaction, so it also runs while a transition
        // is in progress.
        checkState();

        if (screenStack.isEmpty()) {
            throw new IllegalStateException("screen stack is empty");
        }

        // The old top is popped before the listener is notified. An old presenter with no screen
        // throws, but only after it has already left the stack.
        AbstractPresenter oldPresenter = screenStack.removeTop();
        if (oldPresenter != presenter) {
            onPresentersChanged(oldPresenter, presenter);
        }
        final AbstractScreen oldScreen = oldPresenter.getScreen();
        if (oldScreen == null) {
            throw new IllegalStateException("current presenter has no screen");
        }

        oldPresenter.onDetach();

        onBeginTransaction();

        // The new presenter's tag is removed before it is pushed, so it ends on top.
        screenStack.remove(presenter.getTag());
        screenStack.add(presenter);

        AbstractScreen newScreen = presenter.onAttach(this);
        // Unlike show, the new screen is not hidden before it is attached.
        newScreen.attach(getRoot(), true);

        final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
        final AbstractScreen.Ref newScreenRef = new AbstractScreen.Ref(newScreen);
        post(new Runnable() {
            @Override
            public void run() {
                final AbstractScreen oldScreen = oldScreenRef.getAndDestroy();
                final AbstractScreen newScreen = newScreenRef.getAndDestroy();
                final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
                oldScreen.animateExit(newScreen, false, new ActionEndListener() {
                    @Override
                    public void onActionEnd() {
                        AbstractScreen screenToDetach = oldScreenRef.getAndDestroy();
                        if (getRoot() != null && screenToDetach != null) {
                            screenToDetach.detach(getRoot());
                        }
                    }
                });
                newScreen.animateEnter(oldScreen, true, new ActionEndListener() {
                    @Override
                    public void onActionEnd() {
                        onEndTransaction();
                    }
                });
            }
        });
    }

    /**
     * Replace history with provided presenter.
     * After replacing only one presenter will stay in stack.
     */
    public void replaceAll(AbstractPresenter presenter) {
        // With a stack [A, B, C], the stack is cut to [C], so C's screen still animates out, and
        // replaceTop(X) leaves only [X].
        checkState();
        if (screenStack.isEmpty()) {
            show(presenter);
        } else if (screenStack.size() == 1) {
            replaceTop(presenter);
        } else {
            LinkedList<AbstractPresenter> stack = new LinkedList<>();
            stack.add(screenStack.getTop());
            screenStack.setStack(stack); //set only one presenter
            replaceTop(presenter);
        }
    }

    /**
     * Tries to go back.
     *
     * @return false if can't go back, true if went back or a transaction is in progress
     * @throws IllegalStateException
     *     if group is detached
     */
    public boolean goBack() {
        // While a transition runs, true is returned without moving, so the activity treats the
        // press as handled.
        if (!processTransaction) {
            checkState();
            // Needs at least two presenters; with one it returns false and the activity falls back
            // to default back handling. For [A, B], B is popped and detached and A is re-attached.
            // The posted runnable uses the opposite animation flags to show: true for the exit and
            // false for the enter.
            if (screenStack.size() > 1) {
                AbstractPresenter oldPresenter = screenStack.removeTop();
                AbstractPresenter newPresenter = screenStack.getTop();

                final AbstractScreen oldScreen = oldPresenter.getScreen();
                onPresentersChanged(oldPresenter, newPresenter);
                oldPresenter.onDetach();

                onBeginTransaction();
                AbstractScreen newScreen = newPresenter.onAttach(this);
                newScreen.attach(getRoot(), false);

                final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
                final AbstractScreen.Ref newScreenRef = new AbstractScreen.Ref(newScreen);
                post(new Runnable() {
                    @Override
                    public void run() {
                        final AbstractScreen oldScreen = oldScreenRef.getAndDestroy();
                        final AbstractScreen newScreen = newScreenRef.getAndDestroy();
                        if (oldScreen != null) {
                            final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
                            oldScreen.animateExit(newScreen, true, new ActionEndListener() {
                                @Override
                                public void onActionEnd() {
                                    AbstractScreen screenToDetach = oldScreenRef.getAndDestroy();
                                    if (getRoot() != null && screenToDetach != null) {
                                        screenToDetach.detach(getRoot());
                                    }
                                }
                            });
                        }
                        newScreen.animateEnter(oldScreen, false, new ActionEndListener() {
                            @Override
                            public void onActionEnd() {
                                onEndTransaction();
                            }
                        });
                    }
                });
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Goes back to screen with specified tag, removing all higher screens from stack
     *
     * @throws java.lang.NullPointerException - if tag == null
     * @throws IllegalStateException          - if stack is empty or presenter with tag is already on top
     * @throws IllegalArgumentException       - if no such tag in stack
     */
    public void goTo(Object tag) {
        checkState();
        if (tag == null) {
            throw new NullPointerException();
        }
        if (screenStack.isEmpty()) {
            throw new IllegalStateException("empty stack");
        }
        AbstractPresenter presenter = screenStack.getTop();
        // Tags are compared with equals against presenter tags, so the argument must be of the
        // same type that getTag returns.
        if (tag.equals(presenter.getTag())) {
            throw new IllegalStateException("presenter with tag " + tag + " already on top");
        }

        LinkedList<AbstractPresenter> newStack = new LinkedList<>();
        AbstractPresenter newPresenter = null;
        // Entries are copied in getStack's order up to and including the first match; everything
        // after the match is dropped.
        for (AbstractPresenter element : screenStack.getStack()) {
            newStack.add(element);
            if (tag.equals(element.getTag())) {
                newPresenter = element;
                break;
            }
        }

        // The stack is still untouched here, because setStack runs only after a match is found.
        if (newPresenter == null) {
            throw new IllegalArgumentException("can't find presenter with tag " + tag);
        }
        onPresentersChanged(presenter, newPresenter);
        screenStack.setStack(newStack);

        final AbstractScreen oldScreen = presenter.getScreen();
        presenter.onDetach();
        onBeginTransaction();
        AbstractScreen newScreen = newPresenter.onAttach(this);
        newScreen.attach(getRoot(), false);

        final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
        final AbstractScreen.Ref newScreenRef = new AbstractScreen.Ref(newScreen);
        post(new Runnable() {
            @Override
            public void run() {
                final AbstractScreen oldScreen = oldScreenRef.getAndDestroy();
                final AbstractScreen newScreen = newScreenRef.getAndDestroy();
                final AbstractScreen.Ref oldScreenRef = new AbstractScreen.Ref(oldScreen);
                oldScreen.animateExit(newScreen, true, new ActionEndListener() {
                    @Override
                    public void onActionEnd() {
                        AbstractScreen screenToDetach = oldScreenRef.getAndDestroy();
                        if (getRoot() != null && screenToDetach != null) {
                            screenToDetach.detach(getRoot());
                        }
                    }
                });
                newScreen.animateEnter(oldScreen, false, new ActionEndListener() {
                    @Override
                    public void onActionEnd() {
                        onEndTransaction();
                    }
                });
            }
        });
    }

    /**
     * Goes back to first presenter, removing all other presenters from stack
     *
     * @throws IllegalStateException if stack is empty
     */
    public void goToFirst() {
        // Does nothing when the bottom presenter is already on top; otherwise goTo applies and
        // requires an attached group.
        if (screenStack.isEmpty()) {
            throw new IllegalStateException("empty stack");
        }
        AbstractPresenter bottom = screenStack.getBottom();
        AbstractPresenter top = getCurrent();
        if (top != bottom) {
            goTo(bottom.getTag());
        }
    }

    public AbstractPresenter getCurrent() {
        // Returns null before init as well as for an empty stack.
        return screenStack == null || screenStack.isEmpty() ? null : screenStack.getTop();
    }

    public AbstractPresenter find(Object tag) {
        if (tag == null) {
            throw new NullPointerException();
        }

        for (AbstractPresenter presenter : screenStack.getStack()) {
            if (tag.equals(presenter.getTag())) {
                return presenter;
            }
        }
        return null;
    }

    /**
     * The class object itself is used as the tag, so this finds only a presenter whose getTag()
     * equals tClass; the cast is unchecked.
     */
    public <T extends AbstractPresenter> T findByTag(Class<T> tClass) {
        AbstractPresenter presenter = find(tClass);

        return (T) presenter;
    }

    private void checkState() {
        if (activity == null) {
            throw new IllegalStateException("can't change state of detached presenters group");
        }
    }

    private void onBeginTransaction() {
        processTransaction = true;
        // The null check covers calls made while the group is detached and has no container.
        if (groupContainer != null) {
            groupContainer.setBlocking(true);
        }
    }

    private void onEndTransaction() {
        processTransaction = false;
        if (groupContainer != null) {
            groupContainer.setBlocking(false);
        }
    }

    public final int stackSize() {
        // Throws before init instead of returning 0.
        if (screenStack == null) {
            throw new IllegalStateException("null stack");
        }
        return screenStack.size();
    }

    public final ViewGroup getRoot() {
        return groupContainer;
    }

    public PresenterActivity getActivity() {
        return activity;
    }

    final State getState() {
        // The stack, the concrete class and the saveState bundle are stored; after restore that
        // bundle reaches onCreate through dispatchCreate.
        return new State(screenStack, getClass(), saveState());
    }

    public final void post(Runnable action) {
        // Each transition's animations run through here, delayed through Views.postDelayed instead
        // of inline.
        Views.postDelayed(action, 16L);
    }

    /**
     * Needs an accessible no-argument constructor; any failure is rethrown unchecked. created
     * stays false, and the saved state waits in the group for dispatchCreate.
     */
    static PresentersGroup restore(State state) {
        try {
            PresentersGroup group = state.clazz.newInstance();
            group.init(state.stack, state.state);
            return group;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static State[] getAsParcelableArray(Map<String, PresentersGroup> groupsMap) {
        // Array order follows the map's iteration order, and restoreFromParcelableArray puts
        // groups back in array order.
        State[] parcelables = new State[groupsMap.size()];
        int i = 0;
        for (PresentersGroup group : groupsMap.values()) {
            parcelables[i++] = group.getState();
        }
        return parcelables;
    }

    static Map<String, PresentersGroup> restoreFromParcelableArray(State[] states) {
        Map<String, PresentersGroup> groupsMap;
        if (states == null || states.length == 0) {
            groupsMap = new LinkedHashMap<>(8);
        } else {
            // Initial capacity is at least 8: three states give 8, twenty give 20.
            groupsMap = new LinkedHashMap<>(states.length < 8 ? 8 : states.length);
            for (State state : states) {
                PresentersGroup group = restore(state);
                groupsMap.put(group.getTag(), group);
            }
        }
        return groupsMap;
    }

    static class State implements Parcelable {

        final ScreenStack stack;
        final Class<? extends PresentersGroup> clazz;
        final Bundle state;

        State(ScreenStack stack, Class<? extends PresentersGroup> clazz, Bundle state) {
            this.stack = stack;
            this.clazz = clazz;
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The read order in createFromParcel must match this write order: stack, class,
            // bundle.
            dest.writeParcelable(stack, flags);
            dest.writeSerializable(clazz);
            dest.writeBundle(state);
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                // Class loaders are passed explicitly so the custom ScreenStack type and bundle
                // contents can be unparcelled.
                ScreenStack stack = source.readParcelable(ScreenStack.class.getClassLoader());
                @SuppressWarnings("unchecked")
                Class<? extends PresentersGroup> clazz = (Class<? extends PresentersGroup>) source.readSerializable();
                Bundle state = source.readBundle(PresentersGroup.class.getClassLoader());
                return new State(stack, clazz, state);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };

        @Override
        public String toString() {
            return "State{" +
                    "stack=" + stack +
                    ", clazz=" + clazz +
                    ", state=" + state +
                    '}';
        }
    }
}
