/*
 * Carries the outcome of authentication: a token, the current user and three flags that mark the
 * kind of sign-in.
 */
package ixtanix.me.model.rest.response;

import ixtanix.me.model.common.CurrentUser;

public final class AuthResponse {

    String token;

    CurrentUser user;

    /**
     * Each flag is set on its own through its setter, and nothing in this class links the three
     * together.
     */
    private boolean signIn;
    private boolean signUp;
    private boolean faceBook;

    public String getToken() {
        return token;
    }

    /**
     * Reads the id from the nested user and returns null instead of failing when no user is
     * present.
     */
    public String getUserId() {
        return user == null ? null : user.getId();
    }

    public CurrentUser getUser() {
        return user;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setSignUp(boolean signUp) {
        this.signUp = signUp;
    }

    public void setFaceBook(boolean faceBook) {
        this.faceBook = faceBook;
    }

    public boolean isFaceBook() {
        return faceBook;
    }
}
