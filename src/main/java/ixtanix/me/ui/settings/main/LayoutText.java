/*
 * Shows a bundled HTML document in a transparent WebView. The constructor clears the WebView
 * background. setUp must then be called with a SettingsTextType to size the text and load that
 * type's asset file.
 */
package ixtanix.me.ui.settings.main;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;

public class LayoutText extends BaseScreen<PresenterText> {
    @InjectView(R.id.wv_text)
    WebView textWebView;

    public LayoutText(PresenterText presenter) {
        super(presenter);
        textWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_text;
    }

    public void setUp(PresenterText.SettingsTextType settingsTextType) {
        final WebSettings webSettings = textWebView.getSettings();
        // Converts the pixel dimension to density-independent units: a 36px dimension at density
        // 3.0 gives 12, and the int cast drops any fraction.
        float textSize = getResources().getDimension(R.dimen.circle_text_size) / getResources().getDisplayMetrics().density;
        webSettings.setDefaultFontSize((int) textSize);
        String webPage = "file:///android_asset/" + settingsTextType.fileName;
        textWebView.loadUrl(webPage);
    }
}
