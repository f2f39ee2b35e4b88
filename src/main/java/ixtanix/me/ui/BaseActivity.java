package ixtanix.me.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixtanix.me.presenters.PresenterActivity;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import ixtanix.me.App;
import ixtanix.me.api.social.FacebookManager;
import ixtanix.me.async.UiHelper;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.event.UpdateAppEvent;
import ixtanix.me.utils.UiUtils;
import ixtanix.me.utils.ui.UiController;

/**
 * Activity of the app's presenter groups. Subclasses inject themselves from the app's graph in
 * beforeCreateView before calling super. While resumed, the activity is the UiController's
 * target for alerts and hears app-wide events (a newer app version).
 */
public abstract class BaseActivity extends PresenterActivity {

    @Inject UiHelper uiHelper;
    @Inject FacebookManager facebookManager;
    @Inject Bus bus;

    private final Object eventListener = new Object() {
        @Subscribe
        public void onUpdateAppEvent(UpdateAppEvent event) {
            showUpdateAppDialog();
        }
    };

    @Override
    protected void beforeCreateView(Bundle savedInstanceState) {
        super.beforeCreateView(savedInstanceState);
        facebookManager.onActivityCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiController.onActivityResume(this);
        bus.register(eventListener);
    }

    @Override
    protected void onPause() {
        bus.unregister(eventListener);
        UiController.onActivityPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // facebookManager stays null when the launch was intercepted before injection
        if (facebookManager != null) {
            facebookManager.onActivityDestroy();
        }
        super.onDestroy();
    }

    /**
     * Facebook's own screens answer first; every other result goes to the current group.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!facebookManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showUpdateAppDialog() {
        UiUtils.showUpdateAppDialog(this, new UiUtils.DialogListener() {
            @Override
            public void onOk() {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final App getApp() {
        return (App) getApplication();
    }

    public final UiHelper getUiHelper() {
        return uiHelper;
    }

    public final FacebookManager getFacebookManager() {
        return facebookManager;
    }
}
