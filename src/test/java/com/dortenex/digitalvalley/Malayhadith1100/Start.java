package com.dortenex.digitalvalley.Malayhadith1100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: Robolectric is the host that starts the manifest's
 * launcher activity, and the rows that the opened screen lists are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView rows = (ListView) screen.findViewById(R.id.listview);
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(rows.getItemAtPosition(i));
        }
    }
}
