package com.elnelor.phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.elnelor.phones.classes.GlobalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsTheStoreGate() {
        assertEquals(GlobalApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elnelor.phones");
        assertEquals(CheckAppStore.class.getName(), launch.getComponent().getClassName());
        CheckAppStore gate = Robolectric.buildActivity(CheckAppStore.class, launch).setup().get();
        assertEquals(gate.getString(R.string.agree), ((Button) gate.findViewById(R.id.btnAgree)).getText().toString());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }
}
