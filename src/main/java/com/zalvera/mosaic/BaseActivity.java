/*
 * Adds nothing to Activity; subclasses get exactly the platform behavior.
 */
package com.zalvera.mosaic;

import android.app.Activity;

public class BaseActivity extends Activity {

}
