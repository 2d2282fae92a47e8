// Stands in for appcompat's ActionBarActivity (not served): the callers use only Activity calls and getSupportFragmentManager().
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
