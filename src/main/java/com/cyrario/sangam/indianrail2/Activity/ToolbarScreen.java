package com.cyrario.sangam.indianrail2.Activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.cyrario.sangam.indianrail2.R;

/**
 * A screen whose layout's toolbar is its action bar, with a back arrow that closes it.
 */
public abstract class ToolbarScreen extends AppCompatActivity {

    protected void setUpToolbar(CharSequence title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_action_name);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
