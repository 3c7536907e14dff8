/*
 * Shows the password-recovery page in a WebView and supplies the activity's Dagger component.
 * onCreate inflates the layout, binds the view field and loads the page with JavaScript enabled.
 * inject builds the component from the application component and activity module, stores it and
 * injects this activity. component() hands that stored instance to callers holding a
 * FragmentActivity.
 */
package pl.aldavan.android.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.view.base.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.forgot_password_webview)
    WebView webView;
    private ForgotPasswordActivity.Component component;

    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        return new Intent(Preconditions.checkNotNull(context), ForgotPasswordActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forgot_password);
        // Must run after setContentView and before webView is touched, since this call assigns the
        // field.
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl("https://fitness-shop.example/lostpassword/");
    }

    @Nonnull
    public static ForgotPasswordActivity.Component component(@Nonnull FragmentActivity activity) {
        // The cast throws ClassCastException for any other activity, and the result is null until
        // inject has run.
        return ((ForgotPasswordActivity) activity).component;
    }

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent, @Nonnull ActivityModule activityModule) {
        // Both builder inputs are required; build throws if either is unset.
        component = DaggerForgotPasswordActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }

    @ActivitySingleton
    @dagger.Component(
            dependencies = MainApplication.ApplicationComponent.class,
            modules = ActivityModule.class
    )
    public interface Component extends BaseActivityComponent {
        void inject(@Nonnull ForgotPasswordActivity activity);
    }
}
