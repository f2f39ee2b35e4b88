/*
 * Stand-in for Simple Facebook's AbstractAction (com.sromku.simple.fb.actions.AbstractAction): the base of
 * an action, such as the project's SendMessageAction, run against the session manager. Part of the local
 * Facebook sign-in stand-in; not the Simple Facebook library.
 */
package com.sromku.simple.fb.actions;

import com.sromku.simple.fb.SessionManager;

public abstract class AbstractAction {
    protected SessionManager sessionManager;

    public AbstractAction(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void execute() {
        executeImpl();
    }

    protected abstract void executeImpl();
}
