package com.bt.btserviceapp.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bt.btserviceapp.R;

/** The app's main screen, after sign-in: its screens are shown in R.id.main_view_container. */
public class NavigationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
    }
}
