/*
 * STAND-IN for Google Play services' open-source licences screen, which is not served here. A plain
 * activity that lists the libraries the app is built with and their licences.
 */
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static final String[] LICENSES = {
            "AndroidX (AppCompat, Core, Fragment, Lifecycle, Preference, RecyclerView, Room, WorkManager, Hilt) - Apache License 2.0",
            "Material Components for Android - Apache License 2.0",
            "Dagger / Hilt - Apache License 2.0",
            "Kotlin Standard Library - Apache License 2.0",
            "RxJava and RxAndroid - Apache License 2.0",
            "Retrofit, OkHttp, Okio - Apache License 2.0",
            "Gson - Apache License 2.0",
            "Picasso - Apache License 2.0",
            "Otto - Apache License 2.0",
            "Timber - Apache License 2.0",
            "Chucker - Apache License 2.0",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LICENSES));
        setContentView(list);
    }
}
