/*
 * Declares what an activity-level component must hand out: Context and Resources in application
 * and activity forms, system services, JSON and API objects, a debug flag and the fragment
 * manager. It adds the DAOs and schedulers of its two parent interfaces.
 */
package pl.aldavan.android.dagger.components;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import com.google.gson.Gson;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.Server;
import pl.aldavan.android.dagger.annotations.ForApplication;
import pl.aldavan.android.dagger.modules.Annotations;

public interface BaseActivityComponent extends DaoComponent, PresentersComponent {
    @ForApplication
    Context context();

    @ForApplication
    Resources applicationResources();

    Resources resources();

    Context activityContext();

    LayoutInflater layoutInflater();

    ContentResolver contentResolver();

    Server server();

    Gson gson();

    PackageManager packageManager();

    ConnectivityManager connectivityManager();

    ApiService apiService();

    @Annotations.InDebug
    boolean inDebug();

    FragmentManager fragmentManager();
}
