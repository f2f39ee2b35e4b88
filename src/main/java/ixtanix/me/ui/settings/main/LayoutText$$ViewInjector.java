/*
 * Binds the WebView with id wv_text into LayoutText.textWebView on inject, failing if it is
 * absent, and clears that field again on reset.
 */
package ixtanix.me.ui.settings.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutText$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.settings.main.LayoutText target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_text, "field 'textWebView'");
    target.textWebView = (WebView) view;
  }

  public static void reset(ixtanix.me.ui.settings.main.LayoutText target) {
    target.textWebView = null;
  }
}
