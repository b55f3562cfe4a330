/*
 * Shows the activity_code_no_rec layout under a back action bar titled with not_recive_code.
 */
package com.pelrerel.glasses.phone.ui.login;

import android.os.Bundle;

import com.pelrerel.glasses.phone.R;
import com.pelrerel.glasses.phone.ui.BaseActivity;

public class CodeNoRecActivity extends BaseActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_code_no_rec);
    setActionBarBack(R.string.not_recive_code);
  }
}
