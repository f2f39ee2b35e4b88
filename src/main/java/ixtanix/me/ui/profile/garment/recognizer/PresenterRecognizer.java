/*
 * Presenter for the recognition step of garment creation. It keeps an optional photo bitmap,
 * builds the LayoutRecognizer screen and supplies its particle config. It forwards pause and
 * resume to the screen, and on skip it moves the garment manager to the next step.
 */
package ixtanix.me.ui.profile.garment.recognizer;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;

import ixtanix.graphic.opengl.particles.ParticleSystemConfig;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.profile.garment.BaseGarmentPresenter;

public class PresenterRecognizer extends BaseGarmentPresenter<LayoutRecognizer> {
    /**
     * Transient, so the bitmap is left out of Java serialization; when it is null,
     * LayoutRecognizer loads the builder's photo instead.
     */
    transient Bitmap bitmap;

    public PresenterRecognizer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected LayoutRecognizer createScreen(Context context) {
        return new LayoutRecognizer(this);
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Create_garment_recognize;
    }

    @Override
    protected int getTitleRes() {
        return R.string.create_garment;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen pauses only after the base presenter's own pause has run.
        getScreen().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getScreen().onResume();
    }

    /**
     * Returns a new default config on each call, so the layout and each particle system get their
     * own instance.
     */
    ParticleSystemConfig getConfig() {
        return new ParticleSystemConfig();
    }

    @Override
    public GarmentBuilder.Step getStep() {
        return GarmentBuilder.Step.RECOGNIZE;
    }

    void onSkipClick() {
        getGarmentManager().toNextStep();
    }
}
