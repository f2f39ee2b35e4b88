/*
 * Opens the LayoutTerms screen under the capitalized terms caption.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.Utils;

public class PresenterTerms extends BaseContentPresenter<LayoutTerms> {
    @Override
    protected LayoutTerms createScreen(Context context) {
        return new LayoutTerms(this);
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(R.string.terms_caption);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        // Returns null, so unlike the other presenters in this package this one names no analytics
        // screen.
        return null;
    }
}
