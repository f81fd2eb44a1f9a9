/*
 * A validator for auto-complete fields that rejects every input, so whenever performValidation
 * runs, as on focus loss, the field's text is replaced by the message from fixText.
 */
package com.cyrario.sangam.indianrail2.util;

import android.util.Log;
import android.widget.AutoCompleteTextView;

import com.cyrario.sangam.indianrail2.R;

import java.util.Arrays;

public class Validator implements AutoCompleteTextView.Validator{

    // Never accepts the text, so fixText always replaces it.
    @Override
    public boolean isValid(CharSequence text){
        Log.v("Test", "Checking if valid: " + text);
        Arrays.sort(new int[]{R.array.stn_codes});
        return false;

    }

    @Override
    public CharSequence fixText(CharSequence invalidText){
        Log.v("Test", "Returning fixed text");
        return "Something went weong";
    }
}
