/*
 * Opens the help screen, titles it with the capitalized help caption and reports Screens.Help for
 * analytics; createScreen passes the context through to LayoutHelp.
 */
package ixtanix.me.ui.settings.main;

import android.content.Context;

import com.ixtanix.me.R;

import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.Utils;

public class PresenterHelp extends BaseContentPresenter<LayoutHelp> {
    @Override
    protected LayoutHelp createScreen(Context context) {
        return new LayoutHelp(context, this);
    }

    @Override
    protected String getTitle() {
        return Utils.capitalize(R.string.help_caption);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Help;
    }
}
