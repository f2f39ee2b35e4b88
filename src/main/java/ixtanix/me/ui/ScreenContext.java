/*
 * Wraps a base Context with a required tag so views inflated under it can report which screen they
 * belong to. getContextTag resolves a tag from any View or Context: an activity yields its current
 * presenter's tag, a ScreenContext yields its own tag, and everything else falls back to a fixed
 * string. Equality and hashing delegate to the base context.
 */
package ixtanix.me.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.ixtanix.me.presenters.AbstractPresenter;

public final class ScreenContext extends ContextWrapper {

	private final Object tag;

	public ScreenContext(final Object tag, final Context base) {
		super(base);

		// A null tag is rejected at construction, so getTag never returns null.
		if (tag == null) {
			throw new NullPointerException();
		}

		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	public static Object getContextTag(final View view) {
		return getContextTag(view.getContext());
	}

	/**
	 * A BaseActivity with no current presenter does not return here; it falls through to the fixed
	 * fallback.
	 */
	public static Object getContextTag(final Context context) {

		if (context instanceof BaseActivity) {

			final BaseActivity activity = (BaseActivity) context;
			final AbstractPresenter presenter = activity.getCurrentPresenter();

			if (presenter != null) {
				return presenter.getTag();
			}

		} else if (context.getClass() == ScreenContext.class) {
			return ((ScreenContext) context).getTag();
		}

		return "stub";
	}

	/**
	 * Equal to any Context that the wrapped base context considers equal, so a ScreenContext
	 * matches its own base context.
	 */
	@Override
	public boolean equals(final Object o) {
		return o != null && o instanceof Context
				&& getBaseContext().equals(o);
	}

	/**
	 * Matches the base context's hash so that it agrees with equals.
	 */
	@Override
	public int hashCode() {
		return getBaseContext().hashCode();
	}
}
