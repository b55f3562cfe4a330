/*
 * Shows the activity_lunch layout edge to edge; each time it resumes it opens SplishActivity and
 * finishes itself, so back navigation never returns to it.
 */
package com.pelrerel.glasses.phone;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

public class LunchActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_lunch);
    }

    @Override
    public void onResume() {
        super.onResume();
        startActivity(new Intent(this, SplishActivity.class));
        finish();
    }
}
