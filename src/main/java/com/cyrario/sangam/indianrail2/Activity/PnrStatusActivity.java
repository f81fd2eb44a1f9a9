/*
 * On a button click, reads the PNR field and starts PnrInfo with the number under the "Pnr" extra;
 * the only check is that the trimmed text is not empty.
 */
package com.cyrario.sangam.indianrail2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyrario.sangam.indianrail2.R;

/**
 * Takes a PNR number and opens its status in PnrInfo.
 */
public class PnrStatusActivity extends ToolbarScreen {

    private EditText et_pnr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnr_status);
        setUpToolbar("PNR Status");

        et_pnr = (EditText) findViewById(R.id.et_pnr);
        findViewById(R.id.btn_pnr_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so "  1234 " sends "1234" and a field holding only spaces counts as
                // empty.
                String pnr = et_pnr.getText().toString().trim();
                if (pnr.isEmpty()) {
                    Toast.makeText(PnrStatusActivity.this, "Please enter a PNR number", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(PnrStatusActivity.this, PnrInfo.class).putExtra("Pnr", pnr));
            }
        });
    }
}
