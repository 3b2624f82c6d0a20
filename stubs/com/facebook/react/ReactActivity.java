// Stand-in for React Native's ReactActivity: a plain Activity that hands onCreate and onResume to
// its delegate.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * React Native's ReactActivity extends AppCompatActivity, not Activity as here.
 */
public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate delegate;

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate = createReactActivityDelegate();
    delegate.onCreate();
  }

  @Override
  protected void onResume() {
    super.onResume();
    delegate.onResume();
  }
}
