/*
 * Builds the terms screen from layout_terms and wires its three rows. Each click makes a new
 * presenter and shows it through the presenter's parent. The two text rows go through TextClick,
 * which carries the text type into a PresenterText. The weather row shows a PresenterWeather.
 */
package ixtanix.me.ui.settings.main;

import android.view.View;

import com.ixtanix.me.R;

import ixtanix.me.ui.BaseScreen;

/**
 * Terms screen: one row for the terms of service and one for the privacy policy, each opening
 * its bundled text, and one for the weather note.
 */
public class LayoutTerms extends BaseScreen<PresenterTerms> {

    public LayoutTerms(PresenterTerms presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_terms;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Both text rows share the TextClick class and differ only in the type each one carries.
        view.findViewById(R.id.tv_terms_of_service).setOnClickListener(new TextClick(PresenterText.SettingsTextType.TERMS_OF_SERVICE));
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(new TextClick(PresenterText.SettingsTextType.PRIVACY_POLICY));
        view.findViewById(R.id.tv_weather).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getParent().show(new PresenterWeather());
            }
        });
    }

    private class TextClick implements View.OnClickListener {
        private final PresenterText.SettingsTextType type;

        TextClick(PresenterText.SettingsTextType type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // Each click builds a fresh PresenterText for the stored type.
            getPresenter().getParent().show(new PresenterText(type));
        }
    }
}
