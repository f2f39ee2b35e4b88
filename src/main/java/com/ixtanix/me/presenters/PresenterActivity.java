/*
 * Hosts several PresentersGroup objects in one Activity, shows one of them at a time in the root
 * view, and forwards lifecycle, back-press and activity-result events to it. onCreate either
 * builds an empty GroupStack or restores one from the saved Bundle. It then calls setContentView()
 * to get the root before any group is shown, because attaching a group adds its container to
 * getRoot(). A switch between groups pauses the old group, attaches the new one and resumes it
 * only while the activity is active. Detaching the old group is left to the listener passed to
 * onPresentersGroupChanged.
 */
package com.ixtanix.me.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import selvevik.uitoolkit.Views;

public abstract class PresenterActivity extends Activity {

    /**
     * Bundle key under which onSaveInstanceState parcels groupStack and onCreate reads it back.
     */
    public static final String GROUP_STACK_TAG = "presenters_group_stack";
    /**
     * Group whose container is attached and which receives resume, pause, back and result events;
     * null until the first show.
     */
    private PresentersGroup currentGroup;
    /**
     * Registry of groups by tag plus the history fed by addGroupToBackStack; it is written to the
     * saved Bundle.
     */
    private GroupStack groupStack;
    /**
     * True between onResume and onPause; decides whether a newly shown group is resumed at once or
     * waits for onResume.
     */
    private boolean isActive;
    private ViewGroup root;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("PresenterActivity", "onCreate");

        // On true nothing below runs: no content view is set, groupStack stays null and no group
        // is shown.
        if (interceptLaunch()) {
            //activity launch was intercepted
            return;
        }

        beforeCreateView(savedInstanceState);
        PresentersGroup presentersGroup = null;

        if (savedInstanceState == null) {
            groupStack = new GroupStack();
        } else {
            // The restored stack is told to dispatch creation before its top group is taken as the
            // group to show; a null top falls back to getFirstGroup().
            groupStack = savedInstanceState.getParcelable(GROUP_STACK_TAG);
            groupStack.dispatchCreate();
            presentersGroup = groupStack.getTop();
        }

        // Must come before show(), since PresentersGroup.attach reads getRoot() and adds its
        // container to it.
        root = setContentView();
        if (presentersGroup == null) {
            presentersGroup = getFirstGroup();
        }
        show(presentersGroup);

        afterCreateView(savedInstanceState);
    }

    protected void beforeCreateView(Bundle savedInstanceState) {
    }

    protected void afterCreateView(Bundle savedInstanceState) {
    }

    protected boolean interceptLaunch() {
        return false;
    }

    @Override
    protected void onResume() {
        // The flag is set before resuming the group, so code run from the group's onResume already
        // sees the activity as active.
        isActive = true;
        if (currentGroup != null) {
            currentGroup.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isActive = false;
        // The activity-level isActive check guards against pausing a group that show or
        // switchToScreenGroup already paused.
        if (currentGroup != null && currentGroup.isActive()) {
            currentGroup.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(GROUP_STACK_TAG, groupStack);
    }

    @Override
    protected void onDestroy() {
        if (currentGroup != null && currentGroup.isAttached()) {
            currentGroup.detach(getRoot());
        }
        super.onDestroy();
    }

    public final boolean isActive() {
        return isActive;
    }

    /**
     * Throws if this exact instance is already current. Otherwise the group is registered
     * (initialised and created on first use) before it is attached.
     */
    public final void show(PresentersGroup presentersGroup) {
        if (currentGroup == presentersGroup) {
            throw new IllegalArgumentException(presentersGroup + " already showing");
        }

        addGroupInternal(presentersGroup);

        // The old group is paused first, and stays attached until the listener given to
        // onPresentersGroupChanged runs and detaches it.
        final PresentersGroup old = currentGroup;
        if (old != null) {
            if (old.isActive()) {
                old.onPause();
            }
            presentersGroup.attach(this);
            currentGroup = presentersGroup;
            if (isActive()) {
                currentGroup.onResume();
            }
            onPresentersGroupChanged(old, presentersGroup, new ActionEndListener() {
                @Override
                public void onActionEnd() {
                    old.detach(getRoot());
                }
            });
        } else {
            // First group: there is nothing to pause or detach.
            presentersGroup.attach(this);
            currentGroup = presentersGroup;
            if (isActive()) {
                currentGroup.onResume();
            }
        }
    }

    public void show(AbstractPresenter presenter) {
        if (currentGroup == null) throw new NullPointerException("null presenter group");
        currentGroup.show(presenter);
    }

    /**
     * Unlike plain show, the group is also recorded through addToHistory before it is shown.
     */
    public void addGroupToBackStack(PresentersGroup presentersGroup) {
        groupStack.addToHistory(presentersGroup);
        show(presentersGroup);
    }

    /**
     * Add group to stack
     *
     * @throws NullPointerException
     *     if group == null
     */
    public final void addGroup(PresentersGroup group) {
        if (group == null) throw new NullPointerException();
        addGroupInternal(group);
    }

    /**
     * The tag keys the group in groupStack, so a null tag is rejected. A group without a stack
     * gets a fresh empty ScreenStack and no saved state, and the created flag keeps onCreate to
     * one call per instance.
     */
    private void addGroupInternal(PresentersGroup group) {
        String tag = group.getTag();
        if (tag == null) {
            throw new NullPointerException("can't add group " + group + " with null tag");
        }

        if (!group.isInit()) {
            group.init(new ScreenStack(), null);
        }
        if (!group.created) {
            group.onCreate(null);
        }

        groupStack.add(group);
    }

    /**
     * Remove group from stack
     *
     * @throws IllegalStateException
     *     if group count <= 1 or removed group is the current group
     * @throws IllegalArgumentException
     *     if no group with such tag is found
     */
    public final void removeGroup(String tag) {
        // Removal is refused when one group or none remains, and for the current group, so the
        // shown group always stays registered.
        if (groupStack.groupCount() <= 1) {
            throw new IllegalStateException("can't remove presenter group from stack with size=" + groupStack.groupCount());
        }

        PresentersGroup removed = groupStack.get(tag);
        if (removed == null) {
            throw new IllegalArgumentException("can't find presenter group with tag=" + tag);
        }

        if (currentGroup == removed) {
            throw new IllegalStateException("can't remove current presenter group");
        }
        groupStack.remove(tag);
    }

    /**
     * The target must already be registered through show or addGroup, because this method looks it
     * up and does not add it. If current has tag "A", switchToScreenGroup("A") does nothing, while
     * "B" pauses A, attaches B and passes A to onPresentersGroupChanged for detaching.
     */
    public final void switchToScreenGroup(String tag) {
        if (tag == null) throw new NullPointerException();
        if (currentGroup == null) throw new IllegalStateException("null current group, can't switch");
        PresentersGroup nextGroup = findPresentersGroupByTag(tag);
        if (nextGroup == null) throw new IllegalArgumentException("can't find group with tag=" + tag);

        if (!tag.equals(currentGroup.getTag())) {
            if (currentGroup.isActive()) {
                currentGroup.onPause();
            }
            nextGroup.attach(this);
            final PresentersGroup old = currentGroup;
            currentGroup = nextGroup;
            if (isActive()) {
                currentGroup.onResume();
            }
            onPresentersGroupChanged(old, nextGroup, new ActionEndListener() {
                @Override
                public void onActionEnd() {
                    old.detach(getRoot());
                }
            });
        }
    }

    protected boolean handleBackPressed() {
        // When Views.allowClick returns false, the press is reported as handled so
        // super.onBackPressed is not reached.
        if (!Views.allowClick(150)) {
            return true; //pretend that we processed this event
        }
        // False when no group is shown or the group cannot go back, which lets the default
        // Activity back handling run.
        return currentGroup != null && currentGroup.goBack();
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentGroup != null) {
            currentGroup.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The default runs the listener at once, so the old group is detached synchronously. An
     * override must eventually call onActionEnd, or the old group keeps its container in the root.
     */
    protected void onPresentersGroupChanged(PresentersGroup oldGroup, PresentersGroup newGroup, ActionEndListener listener) {
        listener.onActionEnd();
    }

    public PresentersGroup getCurrentGroup() {
        return currentGroup;
    }

    public AbstractPresenter getCurrentPresenter() {
        return currentGroup == null? null: currentGroup.getCurrent();
    }

    public PresentersGroup findPresentersGroupByTag(String tag) {
        return groupStack.get(tag);
    }

    public int groupCount() {
        return groupStack.groupCount();
    }

    public int groupBackStackSize() {
        return groupStack.stackSize();
    }

    public String removeOldest() {
        return groupStack.removeOldest();
    }

    /**
     * Group shown on a fresh start, or after restoring when the stack has no top group.
     */
    protected abstract PresentersGroup getFirstGroup();

    /**
     * Must set the content view and return the ViewGroup that group containers are added to.
     */
    protected abstract ViewGroup setContentView();

    public ViewGroup getRoot() {
        return root;
    }
}
