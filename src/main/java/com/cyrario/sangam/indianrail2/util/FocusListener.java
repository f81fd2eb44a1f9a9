/*
 * Runs the auto-complete validator of the view with id et_trainname_food when it loses focus;
 * focus changes on any other view are only logged.
 */
package com.cyrario.sangam.indianrail2.util;

import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.cyrario.sangam.indianrail2.R;

public class FocusListener implements View.OnFocusChangeListener{

    @Override
    public void onFocusChange(View view, boolean b){
        Log.v("Test", "Focus changed");
        if(view.getId()== R.id.et_trainname_food && !b){
            Log.v("Test", "Performing validation");
            ((AutoCompleteTextView)view).performValidation();
        }
    }
}
