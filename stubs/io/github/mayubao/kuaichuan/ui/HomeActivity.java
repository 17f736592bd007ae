/* Stand-in for the original app's home screen, which SplashActivity hands over to by name. */
package io.github.mayubao.kuaichuan.ui;

import android.app.Activity;

public class HomeActivity extends Activity {
}
