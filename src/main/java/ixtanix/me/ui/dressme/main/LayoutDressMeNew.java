/*
 * Dress-me main screen: a square OpenGL particle view sits under a logo, a dress-me button and
 * weather controls. A tap passes the comfort offset chosen on the seek bar to the presenter.
 * showLoading fades the logo and controls out while the particles run, and hideLoading fades them
 * back in, showing the controls only once weather data has arrived. The animating flag blocks taps
 * and repeated loading until hideLoading is called from weather or the exit animation ends. Pause
 * and resume go to the GL view, and pausing is delayed so a quick resume cancels it.
 */
package ixtanix.me.ui.dressme.main;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import selvevik.uitoolkit.Animations;
import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.graphic.opengl.BaseGLProgram;
import ixtanix.graphic.opengl.GLTextureView;
import ixtanix.graphic.opengl.particles.DressMeParticleSystem;
import ixtanix.me.model.rest.response.WeatherResponse;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.utils.Utils;

public class LayoutDressMeNew extends BaseScreen<PresenterDressMeNew> {
    /** ensure 1 degree on weather seekBar correspond 1 degree on real temperature**/
    public static final int MAX_TEMPERATURE = 7;
    /**
     * Seek bar steps per displayed degree: progress 0..1400 divided by 100 gives 0..14, and
     * subtracting MAX_TEMPERATURE gives an offset of -7..+7 degrees.
     */
    public static final int SEEK_BAR_SMOOTHNESS_MP = 100;

    @InjectView(R.id.surface_container)
    FrameLayout surfaceContainer;
    @InjectView(R.id.container_controls)
    View containerControls;
    @InjectView(R.id.container_logo)
    View containerLogo;
    @InjectView(R.id.btn_dress_me)
    Button btn_dressMe;
    @InjectView(R.id.tv_comfort)
    TextView tv_comfort;
    @InjectView(R.id.tv_temp)
    TextView tv_current;
    @InjectView(R.id.seek_bar)
    SeekBar sb_temperature;
    @InjectView(R.id.iv_weather)
    ImageView iv_weather;
    @InjectView(R.id.rl_container)
    RelativeLayout container;
    BaseGLProgram glProgram;
    GLTextureView glTextureView;
    /**
     * Set by setUpWeather and cleared by hideWeatherControls; hideLoading fades the controls back
     * in only while it is true.
     */
    private boolean weatherAvailable;
    private boolean paused;
    /**
     * True from showLoading until hideLoading(true) or the end of the exit animation; while set,
     * taps and further showLoading calls are ignored.
     */
    boolean animating;
    int currentTemperature;
    /**
     * Comfort offset in -1..1 from the seek bar, 0 at its midpoint; sent to the presenter on tap.
     */
    float comfortTemperature;

    public LayoutDressMeNew(PresenterDressMeNew presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dress_me_new;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        btn_dressMe.setSelected(true);
        Utils.toUpperCase(btn_dressMe);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) containerLogo.getLayoutParams();
        // logo sits half a screen width down, minus 72 dp
        lp.topMargin = (getContext().getResources().getDisplayMetrics().widthPixels / 2) -
                getContext().getResources().getDimensionPixelSize(R.dimen.size_72);
        view.requestLayout();
        resetSurface();
        // Progress 700 of 1400 is the neutral midpoint, matching the 700 subtracted in the seek
        // bar listener.
        sb_temperature.setMax(700 * 2);
        sb_temperature.setProgress(700);

    }

    public void setWeatherAvailable(boolean weatherAvailable) {
        this.weatherAvailable = weatherAvailable;
    }

    String getFormattedComfortTemperature(int value) {
        // Positive values get a plus sign; zero and negatives print unchanged, so -3 reads as "
        // -3".
        return getResources().getString(R.string.comfortable_temp) + (value > 0 ? " +" : " ") + value + getResources().getString(R.string.weather_c);
    }

    String getFormattedCurrentTemperature(int value) {
        return getResources().getString(R.string.dress_me_temp_now) + ": " + (value > 0 ? "+" : "") + value + "°C";
    }

    private void destroySurface() {
        // Clearing glTextureView makes onPause and onResume skip the GL view.
        surfaceContainer.removeAllViews();
        glTextureView = null;
    }

    private void resetSurface() {
        surfaceContainer.removeAllViews();
        surfaceContainer.addView(glTextureView = new GLTextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measuring the height with the width spec makes the GL view square, as wide as
                // its container.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A new particle system is made for each new surface and kept in glProgram for the loading
        // calls.
        glTextureView.setGLProgram(glProgram = new DressMeParticleSystem(getContext(),
                getContext().getResources().getDimensionPixelSize(R.dimen.particle_size)));
    }

    @OnClick(R.id.btn_dress_me)
    public void onDressMeClick() {
        if (!animating) {
            getPresenter().onDressMeClick(comfortTemperature);
        }
    }

    void showNoClothesTip(String text) {
        Views.gone(btn_dressMe);
        getPresenter().showTipText(text, false);
    }

    void showError(int message) {
        getPresenter().showTipText(message);
    }

    void showLoading() {
        // Both guards make repeated calls do nothing, and skip the animation when no GL program
        // exists.
        if (animating)
            return;
        if (glProgram == null)
            return;
        glProgram.releaseTime();
        animating = true;
        Animations.fadeOut(containerLogo, 666);
        if (containerControls.getVisibility() == View.VISIBLE) {
            // The controls end up INVISIBLE rather than GONE, so the layout keeps their space.
            Animations.fadeOut(containerControls, 666).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    containerControls.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    void hideLoading(boolean fromWeather) {
        if (!animating)
            return;
        if (glProgram == null)
            return;
        // Only a weather-triggered call stops the particles and clears animating; otherwise
        // animating stays true and dress-me taps keep being ignored.
        if (fromWeather) {
            glProgram.stopTime();
            animating = false;
        }
        Views.post(new Runnable() {
            @Override
            public void run() {
                // The logo's running animation is cancelled first, so the earlier fade-out cannot
                // override this fade-in.
                containerLogo.animate().cancel();
                Animations.fadeIn(containerLogo, 666);
                if (weatherAvailable)
                    Animations.fadeIn(containerControls, 666);
            }
        });
    }

    void setUpWeather(WeatherResponse weatherResponse) {
        weatherAvailable = true;
        // While loading, the controls stay hidden; hideLoading shows them later because
        // weatherAvailable is now true.
        if (!animating)
            Animations.fadeIn(containerControls, 200);
        currentTemperature = weatherResponse.minTemp();
        getPicassoHelper().load(weatherResponse.getWeatherUrl()).into(iv_weather);
        tv_current.setText(getFormattedCurrentTemperature(weatherResponse.minTemp()));
        sb_temperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 1050 gives comfortTemperature (1050 - 700) / 700 = 0.5, and
                // the label shows 1050 / 100 + current - 7 = current + 3 degrees.
                comfortTemperature = (float) (progress - (700)) / 700;
                tv_comfort.setText(getFormattedComfortTemperature(progress / SEEK_BAR_SMOOTHNESS_MP + currentTemperature - MAX_TEMPERATURE));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sets the label before any drag: with comfortTemperature still 0 it shows the current
        // minimum temperature; after earlier drags it is rounded from comfortTemperature times 7.
        tv_comfort.
                setText(getFormattedComfortTemperature
                        (Math.round(comfortTemperature * MAX_TEMPERATURE) + currentTemperature));
    }

    void onPause() {
        paused = true;
        // The GL view pauses only if onResume has not run within the 300 ms, so a brief pause does
        // not stop rendering.
        getPresenter().getUiHelper().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused && glTextureView != null) {
                    glTextureView.onPause();
                }
            }
        }, 300);

    }

    void onResume() {
        paused = false;
        if (glTextureView != null) {
            glTextureView.onResume();
            // Time is reset only when the program reports it as paused.
            if (glProgram != null)
                if (glProgram.isTimePaused())
                    glProgram.resetTime();
        }
    }

    public void hideWeatherControls() {
        weatherAvailable = false;
        Animations.fadeOut(containerControls).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                containerControls.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void animateExit(AbstractScreen next, boolean goingForward, final ActionEndListener listener) {
        // Fades out over 300 ms, then stops the particle time and clears animating before telling
        // the caller the exit is done; glProgram must be non-null by then.
        getView().animate().alpha(0).setDuration(300).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                glProgram.stopTime();
                animating = false;
                listener.onActionEnd();
            }
        }).start();
    }

    @Override
    protected void animateEnter(AbstractScreen previous, boolean goingForward, final ActionEndListener listener) {
        // Starts fully transparent, so the screen fades in over 300 ms before the listener is
        // told.
        getView().setAlpha(0);
        getView().animate().alpha(1).setDuration(300).setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onActionEnd();
            }
        }).start();
    }
}
